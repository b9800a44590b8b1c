/*
 * Holds the lists Gson parses from the forms download and writes them to the local tables. Gson
 * fills each field from its JSON key, and updateDatabase then inserts each list that is not null
 * through the DAO in one runInTransaction call.
 */
package org.garsavo.forms.http.repository;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.garsavo.forms.App;
import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.room.entities.Brgy;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormPackage;
import org.garsavo.forms.room.entities.FormType;
import org.garsavo.forms.room.entities.Muncity;
import org.garsavo.forms.room.entities.PackageItem;
import org.garsavo.forms.room.entities.Province;

/**
 * Everything the server sends with the forms download.
 */
public class FormsData {
    private List<Form> forms;
    /**
     * Gson reads these three lists from snake_case keys; the other lists use their field names as
     * keys.
     */
    @SerializedName("form_types")
    private List<FormType> formTypes;
    @SerializedName("form_packages")
    private List<FormPackage> formPackages;
    @SerializedName("package_items")
    private List<PackageItem> packageItems;
    private List<Province> provinces;
    private List<Muncity> muncities;
    private List<Brgy> brgys;

    /**
     * Stores every list that came with the download, replacing rows with the same keys.
     */
    public void updateDatabase() {
        AppDao dao = App.dao();
        App.db().runInTransaction(() -> {
            // A list missing from the download stays null after parsing and is skipped, so its
            // table keeps its current rows.
            if (formTypes != null) dao.insertFormTypes(formTypes);
            if (forms != null) dao.insertForms(forms);
            if (formPackages != null) dao.insertFormPackages(formPackages);
            if (packageItems != null) dao.insertPackageItems(packageItems);
            if (provinces != null) dao.insertProvinces(provinces);
            if (muncities != null) dao.insertMuncities(muncities);
            if (brgys != null) dao.insertBrgys(brgys);
        });
    }
}
