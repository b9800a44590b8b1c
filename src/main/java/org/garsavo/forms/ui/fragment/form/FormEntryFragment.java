/*
 * Builds an editable screen for one form entry from its tabs and saves it back through the DAO.
 * onViewCreated takes the form and the entry shared in formViewModel, sorts the entry's tabs by
 * order number and turns each tab into an input view through addTabInput and createTabInput.
 * Package item views are inserted just before tab id 1, and every input goes into the inputs list
 * in screen order. saveData walks that same list to check required fields and gather tabs and
 * packages. It then writes the entry, then its packages, and navigates to the entry list. Some
 * inputs are linked to earlier ones by tab id, so those earlier tabs must sort first.
 */
package org.garsavo.forms.ui.fragment.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.garsavo.forms.R;
import org.garsavo.forms.databinding.FragmentFormEntryBinding;
import org.garsavo.forms.room.Tab;
import org.garsavo.forms.room.TabType;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormEntry;
import org.garsavo.forms.room.entities.FormEntryItem;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.room.views.FormEntryPackage;
import org.garsavo.forms.tools.LocationService;
import org.garsavo.forms.ui.components.FieldInput;
import org.garsavo.forms.ui.components.Input;
import org.garsavo.forms.ui.components.InputAddress;
import org.garsavo.forms.ui.components.InputAmount;
import org.garsavo.forms.ui.components.InputBirthSex;
import org.garsavo.forms.ui.components.InputDate;
import org.garsavo.forms.ui.components.InputEmail;
import org.garsavo.forms.ui.components.InputGender;
import org.garsavo.forms.ui.components.InputName;
import org.garsavo.forms.ui.components.InputNumber;
import org.garsavo.forms.ui.components.InputPackageItem;
import org.garsavo.forms.ui.components.InputPhone;
import org.garsavo.forms.ui.components.InputPhoto;
import org.garsavo.forms.ui.components.InputSignature;
import org.garsavo.forms.ui.components.InputText;
import org.garsavo.forms.ui.components.InputYesNo;
import org.garsavo.forms.ui.dialog.PdfDialog;
import org.garsavo.forms.ui.dialog.WithdrawalDialog;
import org.garsavo.forms.ui.dialog.WithdrawalViewModel;
import org.garsavo.forms.ui.fragment.BaseFragment;

public class FormEntryFragment extends BaseFragment {

    private FragmentFormEntryBinding binding;

    /**
     * Every input view added to the container, in the order shown. findFieldInputByTabId and
     * saveData both read this list, so an input that is not added here is neither linked nor
     * saved.
     */
    private List<Input> inputs = new ArrayList<>();

    /**
     * Both are read once from formViewModel in onViewCreated. formEntry is then changed in place
     * and written by saveData.
     */
    private Form form;
    private FormEntry formEntry;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the root is returned from here and the container attaches
        // it.
        binding = FragmentFormEntryBinding.inflate(inflater, container, false);

        binding.btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveData();
                    }
                }
        );

        binding.btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popBack();
                    }
                }
        );

        binding.btnWithdraw.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showWithdrawalDialog();
                    }
                }
        );

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing form only skips the title; the entry is still loaded and shown.
        form = formViewModel.liveData.getValue();
        if(form != null) {
            setTitle(form.getTitle());
        }

        formEntry = formViewModel.getFormEntryLiveData().getValue();

        // Without an entry there is nothing to show, so the screen closes before any input is
        // built.
        if(formEntry == null) {
            popBack();
            return;
        }

        // Posted entries are view-only: save is off here and each input is disabled in
        // addTabInput or loadPackages.
        if(formEntry.isPosted()) {
            binding.btnSave.setEnabled(false);
            binding.btnCancel.setText("Back");
        }

        // Delete is offered only for an entry that has an id above zero, which saveData also
        // treats as already stored, and that is not posted.
        if(!formEntry.isPosted() && formEntry.getId() > 0) {
            binding.btnDelete.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The entry is deleted at once, with no confirmation, and the screen
                            // closes.
                            appDao().deleteFormEntry(formEntry);
                            popBack();
                        }
                    }
            );
            binding.btnDelete.setVisibility(View.VISIBLE);
        }

        Context context = getContext();
        if(context != null && formEntry != null) {

            List<Tab> tabs = formEntry.getTabs();
            // Sorting in place reorders the list held by formEntry. For example, tabs with order
            // numbers 3, 1, 2 are shown, and later saved, as 1, 2, 3.
            tabs.sort((a,b) -> Integer.compare(a.getOrderno(), b.getOrderno()));

            // A fresh list drops inputs from an earlier view, because onViewCreated runs again
            // whenever the view is recreated.
            inputs = new ArrayList<>();
            for (Tab t : tabs) {
                // package items are placed before the tab with id 1
                if(t.getId() == 1) {
                    loadPackages();
                }
                addTabInput(t);
            }
        }
        else {
            popBack();
        }

    }

    /**
     * Fills the activity-scoped WithdrawalViewModel and opens WithdrawalDialog. Each call gives
     * the view model a new random UUID code, along with the entry code and the names set by
     * saveData.
     */
    protected void showWithdrawalDialog() {
        if (getActivity() == null) {
            Log.e("BaseFragment", "Activity is null, cannot show LoginDialog.");
            return;
        }
        // The dialog reads the entry's person from the activity's WithdrawalViewModel; a message
        // left from an earlier withdrawal is cleared.
        WithdrawalViewModel viewModel = new ViewModelProvider(requireActivity()).get(WithdrawalViewModel.class);
        viewModel.setCode(UUID.randomUUID().toString());
        viewModel.getErrorLiveData().setValue(null);
        viewModel.getFormEntryCodeLiveData().setValue(formEntry.getCode());
        viewModel.setFirstName(formEntry.getFirstname());
        viewModel.setLastName(formEntry.getLastname());
        WithdrawalDialog dialog = new WithdrawalDialog();
        dialog.show(requireActivity().getSupportFragmentManager(), "dialog_withdraw");
    }

    /**
     * Returns the first input in the inputs list whose tab id matches, or null. Only inputs added
     * before the call can be found, which is why linked inputs depend on tab order.
     */
    public FieldInput findFieldInputByTabId(int tabId) {
        for(Input input: inputs) {
            if(input instanceof FieldInput) {
                FieldInput fieldInput = (FieldInput) input;
                if(fieldInput.getTabId() == tabId) {
                    return fieldInput;
                }
            }
        }
        return null;
    }

    /**
     * Shows the form's decoded content in a PdfDialog; nothing happens when no form was loaded. OK
     * only closes the dialog, and the load-complete callback does nothing.
     */
    public void showPdf() {
        if(form != null) {
            PdfDialog dialog = new PdfDialog(form.getDecoded());
            dialog.setActionListener(new PdfDialog.ActionListener() {
                @Override
                public void onLoadComplete() {
                }

                @Override
                public void onOk() {
                    dialog.dismiss();
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "pdf");
        }
    }

    /**
     * Builds the input for one tab and links it to an earlier input where its tab id calls for it.
     * It then appends the input to the container and to inputs and returns it, or returns null
     * when createTabInput gives none.
     */
    public FieldInput addTabInput(Tab tab) {

        int tabId = tab.getId();
        FieldInput input = createTabInput(tab);

        if(input != null) {

            // Tab 20 is bound through bindAmountInWordInput to the InputAmount of tab 19. Tabs 6
            // and 13 are bound as age inputs to the InputDate of tab 5 and tab 12 respectively.
            // When the other tab is not yet in inputs, nothing is bound.
            if(tabId == 20) {
                FieldInput amountInput = findFieldInputByTabId(19);
                if(amountInput instanceof InputAmount) {
                    ((InputAmount) amountInput).bindAmountInWordInput(input);
                }
            }
            else if(tabId == 6 || tabId == 13) {
                // The result is cast to InputDate, so tabs 5 and 12 must be built as InputDate. A
                // null result passes the cast and the binding is skipped.
                InputDate birthdateInput = (InputDate) findFieldInputByTabId( (tabId == 6)? 5: 12 );
                if(birthdateInput != null) {
                    birthdateInput.bindAgeInput(input);
                }
            }

            // Camera launchers are registered only for entries that can still be edited.
            if(input instanceof InputPhoto) {
                if(formEntry != null && !formEntry.isPosted()) {
                    registerCameraLauncher((InputPhoto) input);
                }
            }

            binding.inputsContainer.addView(input);

            if(formEntry != null && formEntry.isPosted()) {
                input.setEnabled(false);
            }

            inputs.add(input);
        }
        return input;
    }

    /**
     * Adds one InputPackageItem for each FormEntryPackage held in formViewModel, at the current
     * end of the container. saveData later collects them from inputs. With no package list or no
     * context, nothing is added.
     */
    private void loadPackages() {

        List<FormEntryPackage> formEntryPackages = formViewModel.getFormEntryPackagesLiveData().getValue();
        Context context = getContext();
        if(context != null && formEntryPackages != null) {
            for(FormEntryPackage pkg: formEntryPackages) {
                InputPackageItem packageItem = new InputPackageItem(context, pkg);
                packageItem.setEnabled(!formEntry.isPosted());
                binding.inputsContainer.addView(packageItem);
                inputs.add(packageItem);
            }
        }
    }

    /**
     * Gives the photo input an activity-result launcher. When a result is OK and carries data, the
     * Bitmap under the extras key "data" is set as the input's image. Any other result leaves the
     * image as it was.
     */
    protected void registerCameraLauncher(InputPhoto inputPhoto) {
        ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Bitmap photo = (Bitmap) result.getData().getExtras().get("data");
                        inputPhoto.setImage(photo);
                    }
                });
        inputPhoto.setCameraLauncher(cameraLauncher);
    }

    /**
     * Chooses the input class first by tab type and, for types with no match, then by tab id.
     * Returns null only when the tab or the context is null, since the id fallback always builds
     * an input.
     */
    public FieldInput createTabInput(Tab tab)
    {
        Context context = getContext();
        if(tab == null || context == null) return null;

        int tabTypeId = tab.getTypeId();
        int tabId = tab.getId();

        FieldInput input = null;
        switch (tabTypeId) {
            case TabType.NAME:
                input = new InputName(context, tab);
                break;
            case TabType.YESNO_ANSWER:
                input = new InputYesNo(context, tab);
                break;
            case TabType.ADDRESS:
                input = new InputAddress(context, tab);
                break;
            case TabType.DATE:
                input = new InputDate(context, tab);
                break;
            case TabType.SEX:
                input = new InputBirthSex(context, tab);
                break;
            case TabType.GENDER:
                input = new InputGender(context, tab);
                break;
            case TabType.NUMBER:
            // NUMBER and DEMOGRAPH tabs both use InputNumber.
            case TabType.DEMOGRAPH:
                input = new InputNumber(context, tab);
                break;
            case TabType.CURRENCY:
                input = new InputAmount(context, tab);
                break;
            case TabType.SIGNATURE:
                input = new InputSignature(context, tab);
                break;
            case TabType.IMAGE:
                input = new InputPhoto(context, tab);
                break;
            default:
                // do nothing
                break;
        }

        if(input == null) {
            // Types not matched above fall back to a choice by tab id. Tabs 21 and 29 become
            // hidden, disabled text inputs, 9 a phone input, 10 an email input, and any other id a
            // plain text input.
            switch (tabId) {
                case 21:
                case 29:
                    // Auto populate
                    if(tab.isEmpty()) {
                        if(tabId == 21) {
                            UserAccount userAccount = formEntriesViewModel.getUserAccount();
                            if(userAccount != null) {
                                tab.setValue(userAccount.getName());
                            }
                        }
                        else if(tabId == 29) {
                            if(form != null) {
                                tab.setValue(form.getTitle());
                            }
                        }
                    }
                    input = new InputText(context, tab);
                    input.setEnabled(false);
                    input.setVisibility(View.GONE);
                    break;
                case 9:
                    input = new InputPhone(context, tab);
                    break;
                case 10:
                    input = new InputEmail(context, tab);
                    break;
                default:
                    input = new InputText(context, tab);
                    break;
            }
        }

        // A tab not marked for manual input is hidden, but it is still built, added and saved, so
        // its value still goes into the entry.
        if(input != null) {
            if(!tab.isManualInput()) {
                input.setVisibility(View.GONE);
            }
        }
        return input;
    }

    /**
     * Both buttons are disabled at once so a second tap cannot start another save. They are turned
     * back on only when a required field fails.
     */
    private void saveData() {

        binding.btnSave.setEnabled(false);
        binding.btnCancel.setEnabled(false);

        // An id above zero marks an entry that is already stored. Only such an entry gets a
        // modified time, written as year-month-day and 24-hour hours:minutes:seconds with
        // Locale.US.
        boolean isExistingEntry = formEntry.getId() > 0;
        if(isExistingEntry) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US); // Define the format
            String formattedDateTime = dateFormat.format(new Date()); // Get formatted current date and time
            formEntry.setDatetimeModified(formattedDateTime);
        }

        formEntry.setLocation(LocationService.getGeoLocation());

        //Package items
        List<InputPackageItem> packageInputs = new ArrayList<>();

        List<Tab> tabs = new ArrayList<>();

        // Walks inputs in screen order. The first required field that fails validate shows its
        // label in a toast and ends the save before anything is written. An invalid field that is
        // not required is still saved.
        for(Input input: inputs) {
            if(input instanceof FieldInput) {
                FieldInput fieldInput = (FieldInput) input;
                boolean isValid = fieldInput.validate();
                Tab tab = fieldInput.getTab();
                if(!isValid && tab.isRequired()) {
                    Toast.makeText(getActivity(),
                            tab.getLabel(),
                            Toast.LENGTH_LONG
                    ).show();
                    binding.btnSave.setEnabled(true);
                    binding.btnCancel.setEnabled(true);
                    return;
                }
                // The name input on tab 3 supplies the entry's first and last name, which
                // showWithdrawalDialog later passes on.
                if(input instanceof InputName && tab.getId() == 3) {
                    InputName inputName = (InputName) input;
                    formEntry.setFirstname(inputName.getFirstname());
                    formEntry.setLastname(inputName.getLastname());
                }
                tabs.add(tab);
            }
            else if (input instanceof InputPackageItem) {
                packageInputs.add( (InputPackageItem) input );
            }
        }

        // Replaces the entry's tab list with the tabs of all field inputs, hidden ones included,
        // in screen order.
        formEntry.setTabs(tabs);

        formEntry.setLocation(LocationService.getGeoLocation());

        // A new entry is inserted and takes the returned row id; an existing entry is updated and
        // keeps its own id.
        int formEntryId = formEntry.getId();
        if (isExistingEntry) {
            appDao().updateFormEntry(formEntry);
        } else {
            formEntryId = (int) appDao().insertFormEntry(formEntry);
        }

        // Packages and their items are written after the entry so they can carry its id. Each
        // item is a separate insert.
        for(InputPackageItem input: packageInputs) {
            FormEntryPackage formEntryPackage = input.getFormEntryPackage();
            formEntryPackage.setFormEntryId(formEntryId);
            appDao().insertFormEntryPackage(formEntryPackage);
            List<FormEntryItem> packageItems = input.getPackageItems();
            for(FormEntryItem item: packageItems) {
                item.setFormEntryId(formEntryId);
                appDao().insertFormEntryItem(item);
            }
        }

        // Goes to the entry list by navigation instead of popping back.
        getNavController().navigate(R.id.action_formEntryFragment_to_formEntryListFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; the fragment itself can outlive its
        // view.
        binding = null;
    }

}
