/*
 * Exposes the database to screens as live counts of each form type, of profiles and of unposted
 * entries, plus the user account and the current location. These LiveData fields are built once,
 * when the view model is constructed. The three getters query the DAO each time they are called
 * and return a snapshot, not a LiveData.
 */
package org.garsavo.forms.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import org.garsavo.forms.App;
import org.garsavo.forms.room.Database;
import org.garsavo.forms.room.GeoLocation;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.tools.LocationService;

public class AppViewModel extends ViewModel {
    /**
     * Every field below is built from this database, so it must stay declared first: Java runs
     * field initializers in declaration order.
     */
    protected final Database db = App.db();

    public final LiveData<Integer> consentFormsCount = db.appDao().countConsentForms();
    public final LiveData<Integer> cashReceiptFormsCount = db.appDao().countCashReceiptForms();
    public final LiveData<Integer> cashDistFormsCount = db.appDao().countCashDistForms();
    public final LiveData<Integer> packageDistFormsCount = db.appDao().countPackageDistForms();
    public final LiveData<Integer> profileCountLiveData = db.appDao().profileCountLiveData();
    public final LiveData<Integer> unpostedCountLiveData = db.appDao().unpostedFormEntryCount();

    public final LiveData<UserAccount> userAccountLiveData = db.appDao().userAccountLiveData();
    public final LiveData<GeoLocation> locationLiveData = LocationService.getLiveData();

    public UserAccount getUserAccount() {
        return db.appDao().getUserAccount();
    }

    public String getAccessToken() {
        return db.appDao().getAccessToken();
    }

    public String getRefreshToken() {
        return db.appDao().getRefreshToken();
    }
}
