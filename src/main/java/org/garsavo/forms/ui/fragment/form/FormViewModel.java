/*
 * Holds the form being worked on and the entry being filled for it. loadFormById sets the form id,
 * which drives the form, its entry count and its unposted-entry count through switch-mapped
 * queries, and it also loads the form's packages synchronously. newEntry builds a fresh entry from
 * the loaded form and the current user account. Both newEntry and loadFormById publish blank entry
 * packages generated from the form's packages. loadFormEntryById instead publishes a saved entry
 * with its stored packages and items.
 */
package org.garsavo.forms.ui.fragment.form;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.garsavo.forms.room.TabListConverter;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.room.entities.FormPackage;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.room.views.FormEntryPackage;
import org.garsavo.forms.tools.LocationService;
import org.garsavo.forms.ui.AppViewModel;

public class FormViewModel extends AppViewModel {

    /**
     * Packages of the loaded form, used as the template that newFormEntryPackages copies from.
     */
    private final MutableLiveData<List<FormPackage>> formPackagesLiveData = new MutableLiveData<>();


    /**
     * Packages with their items for the entry being edited, either blank for a new entry or read
     * back for a saved one.
     */
    private final MutableLiveData<List<FormEntryPackage>> formEntryPackagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<FormEntry> formEntryLiveData = new MutableLiveData<>();

    public LiveData<FormEntry> getFormEntryLiveData() {
        return formEntryLiveData;
    }

    public LiveData<List<FormEntryPackage>> getFormEntryPackagesLiveData() {
        return formEntryPackagesLiveData;
    }


    private final MutableLiveData<Integer> formIdLiveData = new MutableLiveData<>();


    public final LiveData<Integer> formEntryCountLiveData = Transformations.switchMap(formIdLiveData, id ->
            db.appDao().formEntryCountLiveData(id));
    public final LiveData<Integer> unpostedFormEntryCountLiveData = Transformations.switchMap(formIdLiveData, id ->
            db.appDao().unpostedFormEntryCountLiveData(id));


    public MutableLiveData<Integer> getFormIdLiveData() {
        return formIdLiveData;
    }

    public final LiveData<Form> liveData = Transformations.switchMap(formIdLiveData, id -> {
        Log.e("FormViewModel", "liveData: " + id);
        return db.appDao().formLiveDataById(id);
    });


    public void loadFormById(int id) {
        formIdLiveData.setValue(id);
        // This DAO call returns its list directly on the calling thread, unlike the LiveData
        // queries above.
        List<FormPackage> packages = db.appDao().getFormPackages(id);
        if (packages == null) {
            packages = new ArrayList<>();
        }
        formPackagesLiveData.setValue(packages);
        // This must follow the line above, because newFormEntryPackages reads the packages just
        // stored.
        formEntryPackagesLiveData.setValue(newFormEntryPackages());
    }

    public FormEntry loadFormEntryById(int id) {
        FormEntry fe = db.appDao().getFormEntryById(id);
        // When no entry has this id, the previous packages stay in place, but null is still
        // published as the entry.
        if (fe != null) {
            List<FormEntryPackage> list = db.appDao().getFormEntryPackages(id);
            if (list != null) {
                for (FormEntryPackage p : list) {
                    // Items are fetched one package at a time, keyed by both the entry id and the
                    // package id.
                    List<FormEntryItem> items = db.appDao().getFormEntryItems(id, p.getPackageId());
                    p.setItems(items);
                }
            }
            formEntryPackagesLiveData.setValue(list);
        }
        formEntryLiveData.setValue(fe);
        return fe;
    }

    public FormEntry newEntry() {
        // Creates an entry with no profile data preloaded.
        return newEntry(null);
    }

    public FormEntry newEntry(Profile profile) {
        // Created and modified start with the same timestamp, in Latin digits whatever the locale.
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The form is present only after loadFormById and while liveData is observed. Without it,
        // no entry is made and null is returned.
        Form form = liveData.getValue();
        if (form == null) {
            Log.e("createNewFormEntry", "wala null ang form");
            return null;
        }
        // A missing user account also ends with null and leaves both LiveData values unchanged.
        UserAccount ua = getUserAccount();
        if (ua == null) {
            Log.e("createNewFormEntry", "wala null ang userAccount");
            return null;
        }

        FormEntry fe = new FormEntry();
        fe.setFormId(form.getId());
        fe.setUseraccountId(ua.getId());
        fe.setDatetimeCreated(datetime);
        fe.setDatetimeModified(datetime);
        // A copy: the entry screen writes its values into these tabs, and the form's own tabs must
        // stay blank for the next entry.
        fe.setTabs(TabListConverter.fromString(TabListConverter.fromList(form.getTabs())));
        fe.setLocation(LocationService.getGeoLocation());
        // A random UUID string becomes the entry's code.
        fe.setCode(UUID.randomUUID().toString());

        if (profile != null) {
            // The profile is applied after every other field has been set.
            fe.loadProfile(profile);
        }

        // Packages are published before the entry, so an observer reacting to the new entry
        // already sees matching blank packages.
        formEntryPackagesLiveData.setValue(newFormEntryPackages());
        formEntryLiveData.setValue(fe);

        return fe;
    }

    public List<FormEntryPackage> newFormEntryPackages() {
        List<FormEntryPackage> list = new ArrayList<>();
        List<FormPackage> fps = formPackagesLiveData.getValue();
        // When no packages have been loaded yet, the result is an empty list, not null.
        if (fps == null) {
            return list;
        }
        for (FormPackage fp : fps) {
            int packageId = fp.getPackageId();
            FormEntryPackage fep = new FormEntryPackage();
            fep.setPackageId(fp.getPackageId());
            fep.setName(fp.getName());
            List<FormEntryItem> items = db.appDao().generateNewFormEntryItems(fp.getFormId(), packageId);
            // A package whose item query returns null is left out, so the result can be shorter
            // than the package list.
            if (items != null) {
                Log.e("items", new Gson().toJson(items));
                fep.setItems(items);
                list.add(fep);
            }
        }


        return list;
    }


}
