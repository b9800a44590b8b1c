/*
 * Holds the fields of one withdrawal as LiveData and writes them to the database as a
 * FormEntryWithdrawal. The name, reason and signature setters store their value even when it is
 * empty, but also put a message into errorLiveData. Nothing in this class clears that message, so
 * callers reset it themselves. The getters hand out the mutable objects, so callers can also
 * observe fields or write them directly, skipping validation.
 */
package org.garsavo.forms.ui.dialog;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import org.garsavo.forms.room.entities.FormEntryWithdrawal;
import org.garsavo.forms.ui.AppViewModel;

public class WithdrawalViewModel extends AppViewModel {

    private final MutableLiveData<String> codeLiveData = new MutableLiveData<>();
    /**
     * This field has no setter; it is filled only through getFormEntryCodeLiveData and is saved as
     * null otherwise.
     */
    private final MutableLiveData<String>  formEntryCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<String>  firstnameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String>  lastnameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String>  reasonLiveData = new MutableLiveData<>();
    private final MutableLiveData<String>  signatureLiveData = new MutableLiveData<>();
    /**
     * Holds the last message set: a later failing setter overwrites an earlier one, and a passing
     * setter leaves it in place.
     */
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();




    public void setCode(String code) {
        this.codeLiveData.setValue(code);
    }

    public void setFirstName(String firstName) {
        // TextUtils.isEmpty treats null and an empty string alike, so either raises the message,
        // and the value is stored anyway.
        if (TextUtils.isEmpty(firstName)) {
            errorLiveData.setValue("First name cannot be empty");
        }
        this.firstnameLiveData.setValue(firstName);
    }

    public void setLastName(String lastName) {
        if (TextUtils.isEmpty(lastName)) {
            errorLiveData.setValue("Last name cannot be empty");
        }
        this.lastnameLiveData.setValue(lastName);
    }

    public void setReason(String reason) {
        if (TextUtils.isEmpty(reason)) {
            errorLiveData.setValue("Reason cannot be empty");
        }
        this.reasonLiveData.setValue(reason);
    }

    public void setSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            errorLiveData.setValue("Signature cannot be empty");
        }
        this.signatureLiveData.setValue(signature);
    }


    /**
     * Copies the current values into a new FormEntryWithdrawal and stores it. Fields that were
     * never set are copied as null; the code must be set.
     */
    public void save() {
        FormEntryWithdrawal withdrawal = new FormEntryWithdrawal();
        withdrawal.setCode(codeLiveData.getValue());
        withdrawal.setFormEntryCode(formEntryCodeLiveData.getValue());
        withdrawal.setFirstname(firstnameLiveData.getValue());
        withdrawal.setLastname(lastnameLiveData.getValue());
        withdrawal.setReason(reasonLiveData.getValue());
        withdrawal.setSignature(signatureLiveData.getValue());
        db.appDao().insertFormEntryWithdrawal(withdrawal);
    }

    public MutableLiveData<String> getCodeLiveData() {
        return codeLiveData;
    }

    public MutableLiveData<String> getFormEntryCodeLiveData() {
        return formEntryCodeLiveData;
    }

    public MutableLiveData<String> getFirstnameLiveData() {
        return firstnameLiveData;
    }

    public MutableLiveData<String> getLastnameLiveData() {
        return lastnameLiveData;
    }

    public MutableLiveData<String> getReasonLiveData() {
        return reasonLiveData;
    }

    public MutableLiveData<String> getSignatureLiveData() {
        return signatureLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

}
