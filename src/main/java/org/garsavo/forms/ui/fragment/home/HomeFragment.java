/*
 * Shows the home screen once the user is logged in, or otherwise the login dialog and nothing
 * else. The four form buttons are enabled by live form counts from the shared form list view
 * model. Each click sets the matching type id on that model before navigating to the list, so the
 * list opens on that type. There are also buttons for logging out and for downloading, and forms
 * are downloaded at once when none are stored. Observers use the view lifecycle, so they stop
 * delivering before onDestroyView clears the binding.
 */
package org.garsavo.forms.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;

import org.garsavo.forms.App;
import org.garsavo.forms.R;
import org.garsavo.forms.databinding.FragmentHomeBinding;
import org.garsavo.forms.ui.fragment.BaseFragment;

/**
 * Home screen, list of activities Cash receipts, Cash distributions etc.
 * User has to be logged in to use the application, so this screen is the base
 * level usage of the application
 */

public class HomeFragment extends BaseFragment implements MenuProvider {
    private FragmentHomeBinding binding;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the fragment manager to attach the root view to the container
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning early leaves every button without a listener or observer, so nothing on the
        // screen works until a later view creation finds the user logged in.
        if (!App.isLoggedIn()) {
            showLoginDialog();
            return;
        }
        // A null count or a count of zero disables the button; for example, a count of 3 enables
        // cash receipts, while 0 keeps a tap from opening an empty list.
        formListViewModel.cashReceiptFormsCount.observe(getViewLifecycleOwner(), count ->
                binding.btnCashReceipts.setEnabled(count != null && count > 0));

        formListViewModel.cashDistFormsCount.observe(getViewLifecycleOwner(), count ->
                binding.btnCashDistribs.setEnabled(count != null && count > 0));
        formListViewModel.packageDistFormsCount.observe(getViewLifecycleOwner(), count ->
                binding.btnPackageDistribs.setEnabled(count != null && count > 0));
        formListViewModel.consentFormsCount.observe(getViewLifecycleOwner(), count ->
                binding.btnConsentForms.setEnabled(count != null && count > 0));

        binding.btnCashReceipts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type id is set before navigating so the list opens on this type, the one its
                // count counts: 18 cash receipts, 17 cash distributions, 16 package distributions,
                // 8 consent forms.
                formListViewModel.setTypeId(18);
                navigate(R.id.action_homeFragment_to_formListFragment);
            }
        });
        binding.btnCashDistribs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formListViewModel.setTypeId(17);
                navigate(R.id.action_homeFragment_to_formListFragment);
            }
        });
        binding.btnPackageDistribs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formListViewModel.setTypeId(16);
                navigate(R.id.action_homeFragment_to_formListFragment);
            }
        });
        binding.btnConsentForms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formListViewModel.setTypeId(8);
                navigate(R.id.action_homeFragment_to_formListFragment);
            }
        });
        binding.btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.signOut();
            }
        });
        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadUpdatedForms();
            }
        });

        // With no stored forms, such as on first use, the download starts without waiting for the
        // download button.
        if (appDao().countForms() < 1) {
            downloadUpdatedForms();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped here and no view is held
        // after destruction.
        binding = null;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Clearing first removes whatever items the menu already holds, so only the home menu's
        // items show.
        menu.clear();
        menuInflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Returning false reports the item as not handled here, so selection passes on to other
        // handlers.
        return false;
    }
}
