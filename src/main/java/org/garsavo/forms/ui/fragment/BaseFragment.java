/*
 * Base class for the app's screens: it provides shared fields, dialogs, background jobs and
 * navigation helpers. The constructor takes the App instance and database. onCreate sets the fade
 * and slide transitions, requires the host activity to be MainActivity, and picks up the shared
 * view models. The upload, download and import helpers enqueue WorkManager requests and show a
 * loading dialog. They observe the work on the view lifecycle to close that dialog and react to an
 * HTTP 401 result. Because those observers use getViewLifecycleOwner, the helpers may only run
 * while the fragment has a view, after onCreate.
 */
package org.garsavo.forms.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.TransitionInflater;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import org.garsavo.forms.App;
import org.garsavo.forms.MainActivity;
import org.garsavo.forms.R;
import org.garsavo.forms.room.Database;
import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.tools.LocationService;
import org.garsavo.forms.ui.dialog.LoadingDialog;
import org.garsavo.forms.ui.dialog.LoginDialog;
import org.garsavo.forms.ui.fragment.form.FormEntriesViewModel;
import org.garsavo.forms.ui.fragment.form.FormListViewModel;
import org.garsavo.forms.ui.fragment.form.FormViewModel;
import org.garsavo.forms.ui.fragment.form.NameListViewModel;
import org.garsavo.forms.worker.DataDownloadWorker;
import org.garsavo.forms.worker.DataUploadWorker;
import org.garsavo.forms.worker.ImportProfileWorker;

public class BaseFragment extends Fragment {
    protected final App app;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    protected LocationService locationService;

    /**
     * Both final fields come from static App accessors when the fragment object is built, before
     * any lifecycle callback, so they are already set in onCreate and in subclasses.
     */
    public BaseFragment() {
        app = App.getInstance();
        db = App.db();
    }

    protected MainActivity mainActivity;
    protected final Database db;

    protected FormListViewModel formListViewModel;
    protected FormViewModel formViewModel;
    protected FormEntriesViewModel formEntriesViewModel;
    protected NameListViewModel nameListViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TransitionInflater inflater = TransitionInflater.from(requireContext());
        setEnterTransition(inflater.inflateTransition(R.transition.fade));
        setExitTransition(inflater.inflateTransition(R.transition.slide_right));

        // The cast throws ClassCastException if the fragment is hosted by any other activity, and
        // the view model getters below depend on it.
        mainActivity = (MainActivity)requireActivity();
        locationService = App.getLocationService();
        formListViewModel = mainActivity.getFormsViewModel();
        formViewModel = mainActivity.getFormViewModel();
        formEntriesViewModel = mainActivity.getFormEntriesViewModel();
        // Scoped to the activity through ViewModelProvider, so every fragment in MainActivity gets
        // the same NameListViewModel instance.
        nameListViewModel=new ViewModelProvider(mainActivity).get(NameListViewModel.class);
    }

    protected void addMenuProvider(MenuProvider menuProvider) {
        // The menu is bound to the view lifecycle and shown only while RESUMED, so this must be
        // called after the view exists.
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    protected LiveData<WorkInfo> postData() {
        final LoadingDialog dialog = showLoadingDialog("Posting data...");
        final Integer formIdValue = formViewModel.getFormIdLiveData().getValue();
        // A missing form id is sent to the upload worker as 0.
        final int formId = formIdValue == null ? 0 : formIdValue;
        final LiveData<WorkInfo> workInfoLiveData = DataUploadWorker.loadWorkRequest(requireContext(), formId);
        workInfoLiveData.observe(getViewLifecycleOwner(), new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                // isFinished covers SUCCEEDED, FAILED and CANCELLED, so the dialog is closed
                // whatever the outcome.
                if (workInfo!=null && workInfo.getState().isFinished()) {
                    dialog.dismiss();

                    // Defaults to -1 when the worker wrote no STATUS_CODE; only exactly 401 signs
                    // the user out, and any other code leaves the session alone.
                    int statusCode=workInfo.getOutputData().getInt("STATUS_CODE", -1);
                    if (statusCode==HttpURLConnection.HTTP_UNAUTHORIZED) {
                        App.signOut();
                    }
                }
            }
        });
        return workInfoLiveData;
    }

    protected LoadingDialog showLoadingDialog() { return showLoadingDialog("Loading..."); }

    protected void dismissLoadingDialog() {
        final FragmentActivity activity=requireActivity();
        // Skipping a finishing activity keeps fragment transactions off a host that is going away.
        if (activity.isFinishing()) return;

        final Fragment dialog=activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.TAG);
        // instanceof also rejects null, so calling this with no dialog shown does nothing.
        if (!(dialog instanceof LoadingDialog)) return;
        ((LoadingDialog)dialog).dismiss();
    }

    protected LoadingDialog showLoadingDialog(final String text) {
        final FragmentActivity activity=requireActivity();
        // Callers receive null here instead of a dialog when the activity is finishing.
        if (activity.isFinishing()) return null;

        final LoadingDialog dialog=new LoadingDialog();
        if (!TextUtils.isEmpty(text)) dialog.setText(text);
        // Not cancelable, so back or an outside tap cannot close it; only dismiss calls do, such
        // as the work observers below.
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), LoadingDialog.TAG);
        return dialog;
    }

    protected void dismissLoginDialog() {
        final FragmentActivity activity=requireActivity();
        if (activity.isFinishing()) return;

        final Fragment dialog=activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.TAG);
        if (!(dialog instanceof LoginDialog)) return;
        ((LoginDialog)dialog).dismiss();
    }

    protected void showLoginDialog() {
        final FragmentActivity activity=requireActivity();
        if (activity.isFinishing()) return;

        final LoginDialog dialog=new LoginDialog();
        dialog.show(activity.getSupportFragmentManager(), LoginDialog.TAG);
    }

    /**
     * Enqueues the request only when one is given; with null it just returns the manager.
     */
    protected WorkManager getWorkManager(WorkRequest workRequest) {
        final WorkManager workManager=getWorkManager();
        if (workRequest!=null) workManager.enqueue(workRequest);
        return workManager;
    }

    protected WorkManager getWorkManager() {
        // Uses the application context so the WorkManager lookup is not tied to this activity
        // instance.
        return WorkManager.getInstance(requireActivity().getApplicationContext());
    }

    protected LiveData<WorkInfo> downloadUpdatedForms() {
        // Returns null when no user is logged in, so callers that chain on the result must check
        // for it.
        if (!App.isLoggedIn()) {
            return null;
        }

        showLoadingDialog("Downloading data...");
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The current access token travels to DataDownloadWorker as input data under the key
        // "accessToken".
        final Data inputData = new Data.Builder()
                .putString("accessToken", App.getInstance().getAccessToken())
                .build();

        // Create a request and schedule it
        OneTimeWorkRequest.Builder workBuilder=new OneTimeWorkRequest.Builder(DataDownloadWorker.class);
        workBuilder.setInputData(inputData);
        workBuilder.setConstraints(constraints);
        // The work starts at least 2 seconds after enqueueing. If the worker asks for a retry, the
        // waits grow exponentially from 10 seconds: 10, 20, 40 and so on.
        workBuilder.setInitialDelay(2, TimeUnit.SECONDS);
        workBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS);
        final OneTimeWorkRequest oneTimeSyncWork = workBuilder
                .build();
        WorkManager workManager=WorkManager.getInstance(requireActivity().getApplicationContext());
        workManager.enqueue(oneTimeSyncWork);

        final LiveData<WorkInfo> workInfoLiveData=workManager.getWorkInfoByIdLiveData(oneTimeSyncWork.getId());
        workInfoLiveData.observe(getViewLifecycleOwner(), new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo!=null && workInfo.getState().isFinished()) {
                    // Unlike postData, this dismisses by fragment tag, because no dialog reference
                    // is kept here.
                    dismissLoadingDialog();

                    int statusCode=workInfo.getOutputData().getInt("STATUS_CODE", -1);
                    if (statusCode==HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // On 401 the download path clears the stored account and asks for login
                        // again, while postData calls App.signOut instead.
                        db.appDao().clearUserAccount();
                        showLoginDialog();
                    }
                }
            }
        });
        return workInfoLiveData;
    }

    protected void popBackToHome() {
        NavController controller=getNavController();
        // Pops to the graph's start destination and keeps it on the stack, because inclusive is
        // false.
        controller.popBackStack(controller.getGraph().getStartDestinationId(), false);
    }

    protected void popBack() {
        getNavController().popBackStack();
    }

    protected NavController getNavController() {
        return NavHostFragment.findNavController(this);
    }

    protected void navigate(int navigationId) { getNavController().navigate(navigationId); }

    protected Database db() {
        return db;
    }

    protected AppDao appDao() { return db.appDao(); }

    protected void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void setTitle(String title) {
        // getActivity is null once the fragment is detached, and the action bar may be absent, so
        // both are checked before setting the title.
        AppCompatActivity activity=(AppCompatActivity)getActivity();
        if (activity!=null && activity.getSupportActionBar()!=null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    protected LiveData<WorkInfo> importProfilesFromExcel(Uri uri) {
        final LoadingDialog dialog = showLoadingDialog("Loading file...");

        final Integer formId = formViewModel.getFormIdLiveData().getValue();
        LiveData<WorkInfo> workInfoLiveData = ImportProfileWorker.loadWorkRequest(requireContext(), uri,
                formId == null ? 0 : formId);
        workInfoLiveData.observe(getViewLifecycleOwner(), new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo!=null && workInfo.getState().isFinished()) {
                    dialog.dismiss();
                }
            }
        });
        return workInfoLiveData;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location updates are requested every time any subclass resumes.
        locationService.startLocationUpdates();
    }

    /**
     * registerForActivityResult throws IllegalStateException once the fragment is past CREATED, so
     * this must run early, for example in onCreate or onViewCreated.
     */
    protected ActivityResultLauncher<Intent> registerNewFilePickerLauncher(FilePickerCallback filePickerCallback) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // Handle the Intent.
                Intent intent = result.getData();
                if (intent!=null) {
                    Uri uri=intent.getData();
                    if (uri!=null && filePickerCallback!=null) {
                        // Persisting the read grant keeps the URI readable later; the call throws
                        // SecurityException for a URI whose provider granted no persistable
                        // permission.
                        requireContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        filePickerCallback.onSelect(uri);
                    }
                }
            }
        });
    }

    /**
     * Receives the picked file's URI only when the picker returned RESULT_OK with non-null data
     * and the callback is not null.
     */
    public interface FilePickerCallback {
        void onSelect(Uri uri);

    }
}
