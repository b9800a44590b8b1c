package org.garsavo.forms;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import org.garsavo.forms.databinding.ActivityMainBinding;
import org.garsavo.forms.tools.LocationService;
import org.garsavo.forms.ui.dialog.LoginDialog;
import org.garsavo.forms.ui.fragment.form.FormEntriesViewModel;
import org.garsavo.forms.ui.fragment.form.FormListViewModel;
import org.garsavo.forms.ui.fragment.form.FormViewModel;

/**
 * Hosts the navigation graph and keeps three view models scoped to this activity. Fragments reach
 * them through its getters and so share one instance of each. Selecting a form in the list view
 * model drives the other two: the selected id is passed to the form view model to load that form
 * and is also handed to the entries view model. On creation it requests any missing location and
 * storage permissions, then inflates the layout and wires the action bar and navigation view to
 * the nav controller.
 */
public class MainActivity extends AppCompatActivity {
    protected FormViewModel formViewModel;
    protected FormListViewModel formListViewModel;
    protected FormEntriesViewModel formEntriesViewModel;
    private LocationService locationService;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With the activity as owner, ViewModelProvider returns the same instances across
        // configuration changes and to fragments that ask with this activity.
        formViewModel = new ViewModelProvider(this).get(FormViewModel.class);
        formListViewModel = new ViewModelProvider(this).get(FormListViewModel.class);
        formEntriesViewModel = new ViewModelProvider(this).get(FormEntriesViewModel.class);

        formListViewModel.selectedLiveData.observe(MainActivity.this, form -> {
            if (form == null) {
                Log.e("formsViewModel", "observe: null ang selected form");
            } else {
                Log.e("formsViewModel", "sobserve: elected form: " + form.getTitle());
            }
            // A cleared selection becomes id 0, so both view models are still updated instead of
            // keeping the previous form. For example, a null form calls loadFormById(0) and
            // setFormId(0).
            int id = form != null ? form.getId() : 0;
            formViewModel.loadFormById(id);
            formEntriesViewModel.setFormId(id);
        });

        formViewModel.liveData.observe(MainActivity.this, form -> {
            if (form == null) {
                Log.e("formViewModel", "observe: null ang selected form ");
            } else {
                Log.e("formViewModel", "observe: selected form sa formEntry: " + form.getTitle());
            }
        });

        locationService = App.getLocationService();

        // Both requests are asynchronous, and their results arrive later in
        // onRequestPermissionsResult.
        if (locationService.isPermissionMissing()) {
            requestLocationPermissions();
        }

        if (!App.getInstance().checkStoragePermission()) {
            requestStoragePermissions();
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Home and form list are top-level destinations, so the action bar shows no Up arrow on
        // them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.homeFragment, R.id.formListFragment).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);

        if (getSupportActionBar() != null) {
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        }

        NavigationUI.setupWithNavController(binding.navView, navController);
        // The view stays connected to the controller but is hidden until some code makes it
        // visible.
        binding.navView.setVisibility(View.GONE);
    }

    public FormViewModel getFormViewModel() {
        return formViewModel;
    }

    public FormListViewModel getFormsViewModel() {
        return formListViewModel;
    }

    public FormEntriesViewModel getFormEntriesViewModel() {
        return this.formEntriesViewModel;
    }

    public void initUser() {
        // The login dialog appears only when no account row is stored.
        if (!App.isLoggedIn()) {
            showLoginDialog();
        }
    }

    public LoginDialog showLoginDialog() {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.show(getSupportFragmentManager(), "dialog_login");
        return loginDialog;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        // Falls back to the default Up handling when the nav controller has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    public void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, App.STORAGE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Reuses the code from LocationService so the location result can be recognised below.
     */
    private final static int LOCATION_PERMISSION_REQUEST_CODE = LocationService.PERMISSION_REQUEST_CODE;

    private void requestLocationPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location in the order requested.
        // Location updates start only for a granted location request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            locationService.startLocationUpdates();
        }
        // TODO: Procesar permisos de storage
    }
}
