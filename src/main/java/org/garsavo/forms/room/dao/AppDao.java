/*
 * Declares the Room queries the app runs on its local form data: profiles, forms, form types,
 * packages and their items, and form entries with their items, packages and withdrawals. Because
 * the interface extends BaseDao, the implementation Room generates also carries the account and
 * place queries. Methods returning LiveData are re-run by Room whenever a table they read changes,
 * while the others return one snapshot. Many lookups come in both kinds with the same SQL. Search
 * results are mapped onto ListItem by column name, which is why several queries alias columns such
 * as type_name, form_name and code.
 */
package org.garsavo.forms.room.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.garsavo.forms.http.repository.PostData;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.room.entities.FormEntryWithdrawal;
import org.garsavo.forms.room.entities.FormPackage;
import org.garsavo.forms.room.entities.FormType;
import org.garsavo.forms.room.entities.PackageItem;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.room.views.FormEntryPackage;
import org.garsavo.forms.ui.adapters.ListItem;

@Dao
public interface AppDao extends BaseDao {
    /**
     * With REPLACE, an incoming row whose key clashes with a stored one replaces it, so importing
     * the same list again updates rows instead of duplicating them; the returned row ids follow
     * the order of the input list.
     */
    @Insert(onConflict = REPLACE)
    List<Long> insertProfiles(List<Profile> profiles);

    @Insert(onConflict = REPLACE)
    List<Long> insertForms(List<Form> forms);

    @Insert(onConflict = REPLACE)
    List<Long> insertFormPackages(List<FormPackage> packages);

    @Insert(onConflict = REPLACE)
    List<Long> insertFormTypes(List<FormType> types);

    @Insert(onConflict = REPLACE)
    List<Long> insertPackageItems(List<PackageItem> items);

    /**
     * Returns the row id of the inserted or replacing profile.
     */
    @Insert(onConflict = REPLACE)
    long insertProfile(Profile profile);

    /**
     * Update and delete find the row by the profile's primary key; a profile whose key matches no
     * row changes nothing.
     */
    @Update
    void updateProfile(Profile profile);

    @Delete
    void deleteProfile(Profile profile);

    /**
     * Returns null when no form type has this id; formTypeLiveData emits the same row and emits
     * again on changes.
     */
    @Query("SELECT * FROM formtypes WHERE id = :formTypeId")
    FormType getFormType(int formTypeId);

    @Query("SELECT * FROM formtypes WHERE id = :formTypeId")
    LiveData<FormType> formTypeLiveData(int formTypeId);

    @Query("SELECT * FROM forms WHERE id = :formId")
    Form getFormById(int formId);

    @Query("SELECT * FROM forms WHERE id = :formId")
    LiveData<Form> formLiveDataById(int formId);

    @Query("SELECT * FROM profiles WHERE id = :id LIMIT 1")
    Profile getProfileById(int id);

    /**
     * Both names must match exactly (=, not LIKE); null is returned when none does, and LIMIT 1
     * yields a single row even if several profiles share the name.
     */
    @Query("SELECT * FROM profiles WHERE firstname = :firstname AND lastname = :lastname LIMIT 1")
    Profile getProfileByName(String firstname, String lastname);

    /**
     * Packages of one form sorted by name; the list is empty, not null, when the form has none.
     */
    @Query("SELECT * FROM formpackages WHERE form_id = :formId ORDER BY name")
    List<FormPackage> getFormPackages(int formId);

    @Query("SELECT * FROM formpackages WHERE form_id = :formId ORDER BY name")
    LiveData<List<FormPackage>> formPackagesLiveData(int formId);

    /**
     * Items of one package sorted by item name; the key to pass is the package_id that
     * generateNewFormEntryItems joins formpackage_id to.
     */
    @Query("SELECT * FROM packageitems WHERE formpackage_id = :formPackageId ORDER BY item")
    List<PackageItem> getPackageItems(int formPackageId);

    /**
     * Unlike insertFormEntryItem, this insert uses the default ABORT strategy, so a clashing key
     * throws instead of replacing the stored item.
     */
    @Insert
    long InsertFormEntryItem(FormEntryItem item);

    /**
     * q goes into LIKE unchanged, so the caller supplies the wildcards: q = "%ana%" finds "Ana" or
     * "Mariana" in any name part, while q = "ana" matches only a name equal to it, ignoring ASCII
     * case. The first half matches names and keeps profiles without a form, whose type_name and
     * form_name come back null through the LEFT JOINs. The second half matches form or type names,
     * which such profiles can never satisfy. UNION drops rows that both halves find, so each
     * profile appears once.
     */
    @Query("SELECT * " +
            "FROM (SELECT profiles._id," +
            " profiles.id," +
            " formtypes.name as type_name," +
            " forms.name as form_name," +
            " profiles.firstname," +
            " profiles.lastname," +
            " profiles.middlename," +
            " profiles.suffix," +
            " profiles.sex," +
            " profiles.datetime_created," +
            " profiles.datetime_modified" +
            " FROM profiles" +
            " LEFT JOIN forms ON profiles.form_id = forms.id" +
            " LEFT JOIN formtypes ON forms.formtype_id = formtypes.id" +
            " WHERE profiles.firstname LIKE :q OR" +
            " profiles.middlename LIKE :q OR" +
            " profiles.lastname LIKE :q" +
            " ORDER BY profiles.lastname ASC)" +
            " UNION" +
            " SELECT * " +
            "FROM (SELECT profiles._id," +
            " profiles.id," +
            " formtypes.name as type_name," +
            " forms.name as form_name," +
            " profiles.firstname," +
            " profiles.lastname," +
            " profiles.middlename," +
            " profiles.suffix," +
            " profiles.sex," +
            " profiles.datetime_created," +
            " profiles.datetime_modified" +
            " FROM profiles" +
            " LEFT JOIN forms ON profiles.form_id = forms.id" +
            " LEFT JOIN formtypes ON forms.formtype_id = formtypes.id" +
            " WHERE formtypes.name LIKE :q OR forms.name LIKE :q)")
    List<ListItem> searchProfiles(String q);

    /**
     * Same SQL as searchProfiles, wrapped in LiveData so the result refreshes when profiles, forms
     * or formtypes change.
     */
    @Query("SELECT * " +
            "FROM (SELECT profiles._id," +
            " profiles.id," +
            " formtypes.name as type_name," +
            " forms.name as form_name," +
            " profiles.firstname," +
            " profiles.lastname," +
            " profiles.middlename," +
            " profiles.suffix," +
            " profiles.sex," +
            " profiles.datetime_created," +
            " profiles.datetime_modified" +
            " FROM profiles" +
            " LEFT JOIN forms ON profiles.form_id = forms.id" +
            " LEFT JOIN formtypes ON forms.formtype_id = formtypes.id" +
            " WHERE profiles.firstname LIKE :q OR" +
            " profiles.middlename LIKE :q OR" +
            " profiles.lastname LIKE :q" +
            " ORDER BY profiles.lastname ASC)" +
            " UNION" +
            " SELECT * " +
            "FROM (SELECT profiles._id," +
            " profiles.id," +
            " formtypes.name as type_name," +
            " forms.name as form_name," +
            " profiles.firstname," +
            " profiles.lastname," +
            " profiles.middlename," +
            " profiles.suffix," +
            " profiles.sex," +
            " profiles.datetime_created," +
            " profiles.datetime_modified" +
            " FROM profiles" +
            " LEFT JOIN forms ON profiles.form_id = forms.id" +
            " LEFT JOIN formtypes ON forms.formtype_id = formtypes.id" +
            " WHERE formtypes.name LIKE :q OR forms.name LIKE :q)")
    LiveData<List<ListItem>> profileSearchLiveData(String q);

    /**
     * Here the query wraps q in '%' itself, so an empty q matches every form with at least one of
     * name, description or form_text not null; rows come with the highest id first.
     */
    @Query("SELECT * FROM forms WHERE " +
            "(name LIKE '%' || :q || '%') " +
            "OR description LIKE '%' || :q || '%' " +
            "OR form_text LIKE '%' || :q || '%' ORDER BY id DESC")
    List<ListItem> searchForm(String q);

    /**
     * The parentheses are needed: AND binds tighter than OR, so without them only the name test
     * would be limited to the form type, and description or text matches from other types would
     * also be returned.
     */
    @Query("SELECT * FROM forms WHERE formtype_id = :formtypeId AND " +
            "( name LIKE '%' || :q || '%' " +
            "OR description LIKE '%' || :q || '%' " +
            "OR form_text LIKE '%' || :q || '%' ) ORDER BY id DESC")
    List<ListItem> searchForm(String q, int formtypeId);

    /**
     * LiveData twin of searchForm(q, formtypeId), with the same matching and order.
     */
    @Query("SELECT * FROM forms WHERE formtype_id = :formTypeId AND " +
            "( name LIKE '%' || :q || '%' " +
            "OR description LIKE '%' || :q || '%' " +
            "OR form_text LIKE '%' || :q || '%' ) ORDER BY id DESC")
    LiveData<List<ListItem>> searchFormLiveData(String q, int formTypeId);

    /**
     * Returns each entry of the form in which any item value contains q; an empty q lists every
     * entry, those without items too (their value counts as ''). GROUP BY _id collapses
     * several matching items into one row. The alias "code" fills the ListItem field of that name.
     */
    @Query("SELECT form_entries._id, " +
            "form_entries.id AS code, " +
            "form_entries.firstname AS firstname, " +
            "form_entries.lastname AS lastname, " +
            "form_entries.datetime_posted, " +
            "form_entries.datetime_modified, " +
            "form_entries.useraccount_id " +
            "FROM form_entries " +
            "LEFT JOIN form_entry_items " +
            "ON form_entries._id = form_entry_items.formentry_id " +
            "WHERE IFNULL(form_entry_items.value, '') LIKE '%' || :q || '%' AND form_entries.form_id = :formId " +
            "GROUP BY form_entries._id ORDER BY form_entries.id DESC")
    List<ListItem> searchFormEntries(String q, int formId);

    /**
     * LiveData twin of searchFormEntries, with the same matching and grouping.
     */
    @Query("SELECT form_entries._id, " +
            "form_entries.id AS code, " +
            "form_entries.firstname AS firstname, " +
            "form_entries.lastname AS lastname, " +
            "form_entries.datetime_posted, " +
            "form_entries.datetime_modified, " +
            "form_entries.useraccount_id " +
            "FROM form_entries " +
            "LEFT JOIN form_entry_items " +
            "ON form_entries._id = form_entry_items.formentry_id " +
            "WHERE IFNULL(form_entry_items.value, '') LIKE '%' || :q || '%' AND form_entries.form_id = :formId " +
            "GROUP BY form_entries._id " +
            "ORDER BY form_entries.id DESC")
    LiveData<List<ListItem>> searchFormEntryLiveData(String q, int formId);

    /**
     * Looks the entry up by its row id (_id), the id that the entry list hands on. Only the
     * listed columns are filled; the location and other FormEntry fields keep their Java
     * defaults. Returns null when no entry has this id.
     */
    @Query("SELECT form_entries._id, " +
            "form_entries.id, " +
            "form_entries.form_id, " +
            "form_entries.firstname, " +
            "form_entries.lastname, " +
            "form_entries.username, " +
            "form_entries.datetime_created, " +
            "form_entries.datetime_modified, " +
            "form_entries.datetime_posted, " +
            "form_entries.posted, " +
            "form_entries.tabs, " +
            "form_entries.useraccount_id FROM " +
            "form_entries WHERE form_entries._id = :id")
    FormEntry getFormEntryById(int id);

    /**
     * Both ids must match: the entry's row id and the form_id stored on each item; items built by
     * generateNewFormEntryItems carry the package id in that column.
     */
    @Query("SELECT * FROM form_entry_items WHERE formentry_id = :formEntryId AND form_id = :formId")
    List<FormEntryItem> getFormEntryItems(int formEntryId, int formId);

    /**
     * Selects by the posted flag only, not by datetime_posted, which isPosted in FormEntry reads.
     */
    @Query("SELECT * FROM form_entries WHERE posted = 0")
    List<PostData.FormEntryUnposted> getUnpostedFormEntries();

    /**
     * Same selection, limited to one form.
     */
    @Query("SELECT * FROM form_entries WHERE posted = 0 AND form_id = :formId")
    List<PostData.FormEntryUnposted> getUnpostedFormEntries(int formId);

    /**
     * Shapes an entry's items for upload: each row carries the form item id, its value and that
     * item's page as formid. Sorting by page, then position, keeps the order of the form. An item
     * with no form_items row still comes back through the LEFT JOIN with a null formid, and SQLite
     * sorts such nulls first.
     */
    @Query("SELECT form_entry_items.form_item_id AS id, " +
            "form_entry_items.value AS value, " +
            "form_items.form_page_id AS formid FROM form_entry_items " +
            "LEFT JOIN form_items ON form_entry_items.form_item_id = form_items.id " +
            "WHERE form_entry_items.formentry_id = :formEntryId " +
            "ORDER BY form_items.form_page_id, form_items.position")
    List<PostData.Item> getUnpostedFormEntryItems(int formEntryId);

    /**
     * The column counted is fixed to :id by the WHERE, so this is the number of entries of that
     * form; it is 0, never null, when there are none.
     */
    @Query("SELECT COUNT(form_entries.form_id) FROM " +
            "form_entries WHERE form_entries.form_id = :id")
    LiveData<Integer> formEntryCountLiveData(int id);

    /**
     * Counts only the entries of this form that are not yet posted; unpostedFormEntryCount below
     * does the same across all forms.
     */
    @Query("SELECT COUNT(form_entries.form_id) FROM " +
            "form_entries WHERE posted = 0 AND form_entries.form_id = :id")
    LiveData<Integer> unpostedFormEntryCountLiveData(int id);

    @Query("SELECT COUNT(*) FROM form_entries WHERE posted = 0")
    LiveData<Integer> unpostedFormEntryCount();

    /**
     * Synchronous counts for one-off checks; profileCountLiveData is the observable form of
     * profileCount.
     */
    @Query("SELECT COUNT(_id) FROM forms")
    int countForms();

    @Query("SELECT COUNT(_id) FROM profiles")
    int profileCount();

    @Query("SELECT COUNT(_id) FROM profiles")
    LiveData<Integer> profileCountLiveData();

    /**
     * These four counts of forms differ only in the fixed formtype_id, which must match the
     * formtypes table.
     */
    @Query("SELECT COUNT(forms._id) FROM forms WHERE forms.formtype_id = 8")
    LiveData<Integer> countConsentForms();

    @Query("SELECT COUNT(forms._id) FROM forms WHERE forms.formtype_id = 16")
    LiveData<Integer> countPackageDistForms();

    @Query("SELECT COUNT(forms._id) FROM forms WHERE forms.formtype_id = 17")
    LiveData<Integer> countCashDistForms();

    @Query("SELECT COUNT(forms._id) FROM forms WHERE forms.formtype_id = 18")
    LiveData<Integer> countCashReceiptForms();

    @Query("SELECT * FROM form_entry_packages WHERE formentry_id = :formEntryId")
    List<FormEntryPackage> getFormEntryPackages(int formEntryId);

    /**
     * REPLACE overwrites an item with the same key and returns its row id as a boxed Long.
     */
    @Insert(onConflict = REPLACE)
    Long insertFormEntryItem(FormEntryItem item);

    /**
     * Update and delete match the row by _id, so the entry must carry the row id that
     * insertFormEntry returned; with id still 0 no row is touched.
     */
    @Update
    void updateFormEntry(FormEntry formEntry);

    /**
     * No conflict strategy means the default ABORT; an entry id of 0 lets Room assign the next
     * _id, which is returned.
     */
    @Insert(entity = FormEntry.class)
    long insertFormEntry(FormEntry formEntry);

    @Delete
    void deleteFormEntry(FormEntry formEntry);

    /**
     * Removes all package rows of one entry in a single statement; rows are added one at a time
     * through insertFormEntryPackage.
     */
    @Query("DELETE FROM form_entry_packages WHERE formentry_id = :formEntryId")
    void deleteFormEntryPackageItems(int formEntryId);

    @Insert(onConflict = REPLACE)
    void insertFormEntryPackage(FormEntryPackage formEntryPackage);

    /**
     * Returns the row id; a withdrawal with a clashing key replaces the stored one.
     */
    @Insert(entity = FormEntryWithdrawal.class, onConflict = REPLACE)
    long insertFormEntryWithdrawal(FormEntryWithdrawal formEntryWithdrawal);

    @Delete
    void deleteFormEntryWithdrawal(FormEntryWithdrawal formEntryWithdrawal);

    /**
     * Finds a withdrawal by its code, or returns null when none has it.
     */
    @Query("SELECT * FROM form_entry_withdrawals WHERE code = :code")
    FormEntryWithdrawal getFormEntryWithdrawal(String code);

    /**
     * Builds the unsaved items of one package of a form, each with the package's quantity and
     * nothing received yet. Callers pass the form id first and the package id second.
     */
    @Query("SELECT 0 AS formentry_id," +
            " formpackages.package_id AS form_id," +
            " packageitems.id AS form_item_id," +
            " packageitems.item AS item_name," +
            " packageitems.qty AS item_qty," +
            " 0 AS value" +
            " FROM formpackages" +
            " JOIN packageitems ON packageitems.formpackage_id = formpackages.package_id" +
            " WHERE formpackages.form_id = :formId AND formpackages.package_id = :packageId" +
            " ORDER BY packageitems.item")
    List<FormEntryItem> generateNewFormEntryItems(int formId, int packageId);
}
