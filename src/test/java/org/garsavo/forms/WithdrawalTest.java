/*
 * One test of the Withdraw dialog on a saved entry. The dialog is opened twice. The first time
 * checks that an empty reason and then an empty signature are refused, and that Cancel stores
 * nothing. The second time saves a reason and signature. The saved record is looked up by the code
 * held in the activity's WithdrawalViewModel. The helpers find the dialog by its "dialog_withdraw"
 * tag and read texts as "(hidden)" when not visible.
 */
package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;

import org.garsavo.forms.room.entities.FormEntryWithdrawal;
import org.garsavo.forms.ui.components.InputName;
import org.garsavo.forms.ui.dialog.WithdrawalViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J13: Withdraw on an entry records the person's reason and signature for that entry.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void withdrawRecordsReasonAndSignatureForTheEntry() throws IOException {
        MainActivity activity = AppRun.openFormDetails(R.id.btnPackageDistribs);
        activity.findViewById(R.id.btnAddNewEntry).performClick();
        FormEntriesTest.fillAndSave(activity, "Ana", "Cruz", false);
        AppRun.waitFor(() -> FormEntriesTest.clickRow(activity, "Cruz, Ana"));
        FormEntriesTest.input(activity, InputName.class);
        View withdraw = AppRun.find(activity, R.id.btnWithdraw);
        // Activity-scoped model; the test reads the withdrawal code from it before and after
        // saving.
        WithdrawalViewModel model = new ViewModelProvider(activity).get(WithdrawalViewModel.class);

        withdraw.performClick();
        View dialog = dialog(activity);
        assertEquals("Cruz", text(dialog, R.id.txtViewInfo)); // the name set last
        // With a signature drawn but no reason, the reason error shows, so the reason is checked
        // first.
        FormEntriesTest.draw(dialog.findViewById(R.id.signatureView));
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Reason cannot be empty", text(dialog, R.id.txtViewError));
        ((EditText) dialog.findViewById(R.id.txtEditReason)).setText("Moved away");
        // With a reason set and the signature cleared, the signature error shows instead.
        dialog.findViewById(R.id.btnClear).performClick();
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Signature cannot be empty", text(dialog, R.id.txtViewError));
        // Taken before Cancel, so the test can check that nothing was stored under this code.
        String cancelled = model.getCodeLiveData().getValue();
        dialog.findViewById(R.id.btnCancel).performClick();
        AppRun.waitFor(() -> withdrawal(activity) == null);
        assertNull(App.dao().getFormEntryWithdrawal(cancelled));

        withdraw.performClick();
        dialog = dialog(activity);
        // A fresh dialog starts with its error hidden.
        assertEquals("(hidden)", text(dialog, R.id.txtViewError));
        ((EditText) dialog.findViewById(R.id.txtEditReason)).setText("Moved away");
        FormEntriesTest.draw(dialog.findViewById(R.id.signatureView));
        dialog.findViewById(R.id.btnSave).performClick();
        AppRun.waitFor(() -> withdrawal(activity) == null);
        FormEntryWithdrawal saved = App.dao().getFormEntryWithdrawal(model.getCodeLiveData().getValue());
        // The withdrawal must point to the entry open in the activity's form view model.
        assertEquals(activity.getFormViewModel().getFormEntryLiveData().getValue().getCode(), saved.getFormEntryCode());
        assertEquals("Moved away", saved.getReason());
        // The person's names are copied from the entry.
        assertEquals("Ana Cruz", saved.getFirstname() + " " + saved.getLastname());
        assertTrue(saved.getSignature().length() > 0);
    }

    private static DialogFragment withdrawal(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_withdraw");
    }

    private static View dialog(MainActivity activity) {
        // Adding a DialogFragment and creating its view happen later than the click, so the wait
        // needs the fragment, its view and a showing dialog.
        AppRun.waitFor(() -> withdrawal(activity) != null && withdrawal(activity).getView() != null
                && withdrawal(activity).getDialog().isShowing());
        return withdrawal(activity).requireView();
    }

    private static String text(View dialog, int id) {
        TextView view = dialog.findViewById(id);
        // Any visibility other than VISIBLE reads as "(hidden)", so a hidden error differs from an
        // empty one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }
}
