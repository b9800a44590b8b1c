/*
 * Holds the Room queries for the stored user account and for the provinces, muncities and brgys
 * lists; AppDao extends it, so the same Room implementation serves both. Account reads take the
 * first row of useraccounts, and insertUserAccount with REPLACE overwrites a row with the same
 * key.
 */
package org.garsavo.forms.room.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.garsavo.forms.room.entities.Brgy;
import org.garsavo.forms.room.entities.Muncity;
import org.garsavo.forms.room.entities.Province;
import org.garsavo.forms.room.entities.UserAccount;

@Dao
public interface BaseDao {
    @Insert(onConflict = REPLACE)
    void insertUserAccount(UserAccount userAccount);

    /**
     * Blanks both tokens on every row but keeps the rows, so getAccessToken then returns ''
     * instead of null.
     */
    @Query("UPDATE useraccounts SET access_token = '', refresh_token = ''")
    void clearUserAccount();

    /**
     * Removes every account row, so that no user is signed in.
     */
    @Query("DELETE FROM useraccounts")
    void deleteUserAccounts();

    /**
     * Returns null when no account is stored; LIMIT 1 without ORDER BY returns one row without
     * fixing which one if several exist.
     */
    @Query("SELECT * FROM useraccounts LIMIT 1")
    UserAccount getUserAccount();

    @Query("SELECT * FROM useraccounts WHERE _id = :id LIMIT 1")
    UserAccount getUserAccount(int id);

    @Query("SELECT * FROM useraccounts LIMIT 1")
    LiveData<UserAccount> userAccountLiveData();

    /**
     * Null when no account row exists, and '' after clearUserAccount.
     */
    @Query("SELECT access_token FROM useraccounts LIMIT 1")
    String getAccessToken();

    @Query("SELECT refresh_token FROM useraccounts LIMIT 1")
    String getRefreshToken();

    @Insert(onConflict = REPLACE)
    void insertProvinces(List<Province> provinces);

    @Insert(onConflict = REPLACE)
    void insertMuncities(List<Muncity> muncities);

    @Insert(onConflict = REPLACE)
    void insertBrgys(List<Brgy> brgys);

    /**
     * The name is wrapped in '%', so an empty name returns every province, sorted by name.
     */
    @Query("SELECT * FROM provinces WHERE name LIKE '%' || :name || '%' ORDER BY name")
    List<Province> getProvinces(String name);

    @Query("SELECT * FROM provinces ORDER BY name ASC")
    List<Province> getProvinces();

    @Query("SELECT * FROM provinces WHERE id = :provinceId")
    Province getProvinceById(int provinceId);

    /**
     * The place lists chain by key: a province's id selects its muncities, and a muncity's id
     * selects its brgys.
     */
    @Query("SELECT * FROM muncities WHERE province_id = :provinceId ORDER BY name ASC")
    List<Muncity> getMuncities(int provinceId);

    @Query("SELECT * FROM brgys WHERE muncity_id = :muncityId ORDER BY name ASC")
    List<Brgy> getBrgys(int muncityId);
}
