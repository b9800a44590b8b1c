/*
 * Shows one form's details from the shared FormViewModel and turns its buttons into actions.
 * Observers on the form and on the total and unposted entry counts set titles, labels and button
 * visibility. The buttons call BaseFragment helpers: download updates, post data, view the PDF,
 * open the entry list, or start an entry. Importing names picks an Excel file, runs the import
 * worker, and then moves to the name list.
 */
package org.garsavo.forms.ui.fragment.form;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.garsavo.forms.R;
import org.garsavo.forms.databinding.FragmentFormDetailsBinding;
import org.garsavo.forms.room.entities.Form;
import org.garsavo.forms.room.entities.FormType;
import org.garsavo.forms.tools.Excel;
import org.garsavo.forms.ui.dialog.PdfDialog;
import org.garsavo.forms.ui.fragment.BaseFragment;

public class FormDetailsFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    private FragmentFormDetailsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =FragmentFormDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formViewModel.formEntryCountLiveData.observe(getViewLifecycleOwner(), count -> {
            // A null or negative count counts as 0. For example, 3 shows the button as "Form
            // Entries (3)", and 0 hides it.
            if (count == null || count<1) count=0;
            binding.btnFormEntryList.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.btnFormEntryList.setText("Form Entries (" + count + ")");
        });
        formViewModel.liveData.observe(getViewLifecycleOwner(), form -> {
            // New entries can only be added once a form is loaded; a null form disables the button
            // and leaves the other fields as they were.
            binding.btnAddNewEntry.setEnabled(form!=null);
            if (form!=null) {
                binding.textTitle.setText(form.getTitle());
                // The form type is read synchronously inside the observer each time the form
                // changes; if the type is not found, the old type text stays.
                FormType type= appDao().getFormType(form.getTypeId());
                if (type!=null) binding.textType.setText(type.getName());
                binding.btnViewDocument.setEnabled(true);
                setTitle(form.getTitle());
            }
        });
        // Works the same way as the entry count: for example, 2 unposted entries show "Post Data
        // Entries (2)", and 0 hides the post button.
        formViewModel.unpostedFormEntryCountLiveData.observe(getViewLifecycleOwner(), count -> {
            if (count == null || count<1) count=0;
            binding.btnPostData.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.btnPostData.setText("Post Data Entries (" + count + ")");
        });

        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadUpdatedForms();
            }
        });
        binding.btnPostData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postData();
            }
        });
        binding.btnViewDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPdf();
            }
        });
        binding.btnAddNewEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newEntry();
            }
        });
        // Registered in onViewCreated, which is still within the CREATED state, so a new launcher
        // is registered each time the view is recreated.
        ActivityResultLauncher<Intent> filePickerLauncher = registerNewFilePickerLauncher(new FilePickerCallback() {
            @Override
            public void onSelect(Uri uri) {
                // The screen navigates to the name list once the import finishes, whether it
                // succeeded, failed or was cancelled.
                importProfilesFromExcel(uri).observe(getViewLifecycleOwner(), new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(WorkInfo workInfo) {
                        if (workInfo!=null && workInfo.getState().isFinished()) {
                            navigate(R.id.action_formDetailsFragment_to_nameListFragment);
                        }
                    }
                });
            }
        });
        binding.btnImportNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filePickerLauncher!=null) {
                    filePickerLauncher.launch(Excel.createOpenFileIntent());
                }
            }
        });
        binding.btnFormEntryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigate(R.id.action_formDetailsFragment_to_formEntryListFragment);
            }
        });
    }

    /**
     * If there are no saved profiles, an entry is created and opened at once. For example, a count
     * of 0 goes straight to the form entry screen, and a count of 5 opens the name list to choose
     * a profile first.
     */
    private void newEntry(){
        int namecount= db.appDao().profileCount(); //count how many names are in the  list
        if(namecount<1){ // if walay sulod ang listofnames pari diretso sa form entry
            // newEntry must run before navigating, so the entry screen finds the new entry already
            // selected in the view model.
            formViewModel.newEntry();
            navigate(R.id.action_formDetailsFragment_to_formEntryFragment);
        }
        else {
            navigate(R.id.action_formDetailsFragment_to_nameListFragment);
        }
    }

    public void showPdf() {
        // Does nothing until the form has loaded.
        final Form form =formViewModel.liveData.getValue();
        if (form==null) return;

        // The form's decoded bytes are handed to PdfDialog, and the dialog's OK action closes it.
        final byte[] blob=form.getDecoded();
        PdfDialog dialog=new PdfDialog(blob);
        dialog.setActionListener(new PdfDialog.ActionListener() {
            @Override
            public void onLoadComplete() {
            }

            @Override
            public void onOk() {
                dialog.dismiss();
            }
        });
        dialog.show(requireActivity().getSupportFragmentManager(), "pdf");
    }

    /**
     * Renders the bytes inline, starting on page 0 with vertical scrolling. When loading
     * completes, it hides the details container and shows the PDF view with the screen kept on.
     */
    private void loadPdf(byte[] blob) {

        binding.pdfView.fromBytes(blob)
                .defaultPage(0)
                .swipeHorizontal(false)
                .enableAnnotationRendering(false)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        binding.scrollViewContainer.setVisibility(View.GONE);
                        binding.pdfView.setVisibility(View.VISIBLE);
                        binding.pdfView.setKeepScreenOn(true);
                    }
                })
                .load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree, since the fragment can outlive its view.
        binding =null;
    }
}
