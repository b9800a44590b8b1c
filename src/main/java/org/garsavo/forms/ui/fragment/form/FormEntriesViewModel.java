/*
 * Holds the state for listing, creating and loading entries of one form. The search text and form
 * id are merged into a pair that drives a DAO search, and the form id alone drives the form
 * lookup. loadEntry and newEntry fill the selected entry and its packages, each package with its
 * items, through synchronous DAO calls. They then publish both with setValue, so they must be
 * called on the main thread.
 */
package org.garsavo.forms.ui.fragment.form;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;


import org.garsavo.forms.App;
import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.room.entities.FormPackage;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.room.views.FormEntryPackage;
import org.garsavo.forms.tools.LocationService;
import org.garsavo.forms.ui.AppViewModel;
import org.garsavo.forms.ui.adapters.ListItem;

public class FormEntriesViewModel extends AppViewModel {

    final private MutableLiveData<Integer> formIdLiveData=new MutableLiveData<>();
    final private MutableLiveData<String> searchTextLiveData=new MutableLiveData<>();
    /**
     * Emits a pair whenever either input changes and fills in the other with "" or 0 if it was
     * never set. Like any MediatorLiveData, it only follows its sources while it is observed.
     */
    final private MediatorLiveData<Pair<String, Integer>> combinedLiveData=new MediatorLiveData<>();
    /**
     * Runs a new search for every pair. For example, typing "ab" while form 7 is set queries
     * searchFormEntryLiveData("ab", 7) and drops the previous result source.
     */
    final public LiveData<List<ListItem>> listLiveData=Transformations.switchMap(combinedLiveData,
            pair -> {
        String searchText=pair.first;
        // The second value is never null: the text source substitutes 0, and formIdLiveData is
        // only set from int values in this class.
        int formId = pair.second.intValue();

        return App.db().appDao().searchFormEntryLiveData(searchText, formId);
    });
    final public LiveData<Form> formLiveData=Transformations.switchMap(formIdLiveData,
            id -> App.db().appDao().formLiveDataById(id));
    private final MutableLiveData<FormEntry> selectedLiveData=new MutableLiveData<>();
    private final MutableLiveData<List<FormEntryPackage>> formEntryPackagesLiveData=new MutableLiveData<>();
    /**
     * Uses the db field inherited from AppViewModel, which is initialised before this field.
     */
    private final AppDao appDao=db.appDao();

    public FormEntriesViewModel() {
        combinedLiveData.addSource(searchTextLiveData, (String text) -> {
            combinedLiveData.setValue(new Pair<>(text, formIdLiveData.getValue()!=null ? formIdLiveData.getValue() : 0));
        });

        combinedLiveData.addSource(formIdLiveData, (Integer id) -> {
            combinedLiveData.setValue(new Pair<>(searchTextLiveData.getValue()!=null ? searchTextLiveData.getValue() : "", id));
        });
    }

    public String getSearchText() {
        String text=searchTextLiveData.getValue();
        if (text==null) return "";
        return text;
    }

    public void setSearchText(String text) {
        searchTextLiveData.setValue(text);
    }

    public void setFormId(int formId) {
        this.formIdLiveData.setValue(formId);
    }

    public LiveData<FormEntry> getSelectedLiveData() { return selectedLiveData; }

    /**
     * Loads the entry, its packages and each package's items. When no entry is found, the packages
     * LiveData keeps its previous value and the selected entry becomes null. Because setValue is
     * synchronous, the returned value is the entry just set.
     */
    public FormEntry loadEntry(int formEntryId) {
        FormEntry formEntry=appDao.getFormEntryById(formEntryId);
        if (formEntry!=null) {
            List<FormEntryPackage> list=appDao.getFormEntryPackages(formEntryId);
            if (list!=null) {
                for (FormEntryPackage each : list) {
                    List<FormEntryItem> itemList=appDao.getFormEntryItems(formEntryId, each.getPackageId());
                    each.setItems(itemList);
                }
            }
            formEntryPackagesLiveData.setValue(list);
        }
        selectedLiveData.setValue(formEntry);
        return selectedLiveData.getValue();
    }

    public FormEntry newEntry() { return newEntry(null); }

    /**
     * A null profile leaves the profile fields unset. If no entry can be created, the packages are
     * published as an empty list and the selection becomes null.
     */
    public FormEntry newEntry(Profile profile) {
        FormEntry formEntry=createNewFormEntry();

        List<FormEntryPackage> list=new ArrayList<>();
        if (formEntry!=null) {
            if (profile!=null) formEntry.loadProfile(profile);
            formEntry.setLocation(LocationService.getGeoLocation());

            List<FormPackage> packages=appDao.getFormPackages(formEntry.getFormId());
            packages.forEach((FormPackage pkg) -> {
                int packageId=pkg.getPackageId();
                FormEntryPackage formEntryPackage=new FormEntryPackage();
                formEntryPackage.setFormEntryId(formEntry.getId());
                formEntryPackage.setPackageId(pkg.getPackageId());
                formEntryPackage.setName(pkg.getName());

                // New items are generated from the package's own form id and package id, one list
                // per package, in the order the packages are returned.
                List<FormEntryItem> items=appDao.generateNewFormEntryItems(pkg.getFormId(), packageId);
                formEntryPackage.setItems(items);
                list.add(formEntryPackage);
            });
        }
        formEntryPackagesLiveData.setValue(list);
        selectedLiveData.setValue(formEntry);
        return formEntry;
    }

    public FormEntry newEntry(int formId) {
        // The form id must be set first, because createNewFormEntry reads it synchronously from
        // this LiveData.
        formIdLiveData.setValue(formId);
        return newEntry();
    }

    public FormEntry createNewFormEntry() {
        // Locale.US keeps the digits ASCII, and the same timestamp is used for both created and
        // modified.
        String datetime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

        // A missing id becomes 0. Then a missing form or user account is logged and ends with null
        // instead of an entry.
        int formId=formIdLiveData.getValue()==null ? 0 : formIdLiveData.getValue().intValue();
        Form form=appDao.getFormById(formId);
        if (form==null) {
            Log.e("createNewFormEntry", "wala null ang form");
            return null;
        }

        UserAccount userAccount=getUserAccount();
        if (userAccount==null) {
            Log.e("createNewFormEntry", "wala null ang userAccount");
            return null;
        }

        FormEntry formEntry=new FormEntry();
        formEntry.setFormId(formId);
        formEntry.setUseraccountId(userAccount.getId());
        formEntry.setDatetimeCreated(datetime);
        formEntry.setDatetimeModified(datetime);
        formEntry.setTabs(form.getTabs());
        formEntry.setLocation(LocationService.getGeoLocation());
        // Every new entry gets a fresh random UUID string as its code.
        formEntry.setCode(UUID.randomUUID().toString());
        return formEntry;
    }

    public MutableLiveData<List<FormEntryPackage>> getFormEntryPackagesLiveData() { return formEntryPackagesLiveData; }
}
