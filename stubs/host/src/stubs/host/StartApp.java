// Stand-in for the Android device that hosts the app: Robolectric runs it here, written for this project.
package stubs.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.google.android.material.textfield.TextInputLayout;

import java.nio.file.Paths;

import org.garsavo.forms.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.formsserver.FormsServer;

/**
 * The app's host here: Robolectric stands in for an Android device. This starts the forms server
 * stand-in, lets Robolectric create the real App and MainActivity, and prints what the screen
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        FormsServer.start(8089, Paths.get("stubs/forms-server/data"));
        // Android starts the manifest's providers (WorkManager's start-up) before the activity.
        Robolectric.setupContentProvider(InitializationProvider.class, "org.garsavo.forms.androidx-startup");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println(describe(activity));
    }

    /**
     * The action bar's title, the shown views of the activity and of each open dialog, one line a
     * view that shows text.
     */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== Forms ==\n");
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            out.append("[title] ").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append('\n');
        }
        describe(activity.getWindow().getDecorView(), out, "");
        if (activity instanceof AppCompatActivity) {
            describeDialogs(((AppCompatActivity) activity).getSupportFragmentManager(), out);
        }
        return out.toString();
    }

    private static void describeDialogs(FragmentManager manager, StringBuilder out) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    out.append("-- dialog ").append(fragment.getClass().getSimpleName()).append(" --\n");
                    describe(dialog.getWindow().getDecorView(), out, "  ");
                }
            }
            describeDialogs(fragment.getChildFragmentManager(), out);
        }
    }

    private static void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextInputLayout) {
            out.append(indent).append("[input] ").append(((TextInputLayout) view).getHint()).append('\n');
        } else if (view instanceof EditText) {
            out.append(indent).append("[field] ").append(((EditText) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String kind = view.isClickable() ? "button" : "text";
            out.append(indent).append('[').append(kind).append(view.isEnabled() ? "" : ", disabled")
                    .append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof TextInputLayout)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent);
            }
        }
    }
}
