/*
 * Robolectric tests of small pieces built on library classes. ClickHandler drives the clear-text,
 * dropdown and password-toggle delegates by kind. WorkConstraintsTracker combines the constraint
 * controllers and reports only ids whose constraints hold. The other tests cover MappingLambda's
 * numbered behaviours and the session settings file path. A set-up AppCompatActivity serves as
 * context, and helpers build text fields, work specs and constraint builders.
 */
package app.constraints;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.DefaultRunnableScheduler;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.ads.ClickHandler;
import app.ringtone.mappers.MappingLambda;
import app.ringtone.mappers.SessionFileProvider;
import app.ringtone.mappers.SessionSettingsStore;
import app.work.scheduling.DelayedWorkTracker;
import com.brarerio.sound.ringtone.hdwallpaperstore.R;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.util.*;
import java.util.concurrent.Executors;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import textfield.ClearTextDelegate;
import textfield.DropdownMenuDelegate;
import textfield.PasswordToggleDelegate;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {
    /**
     * A set-up activity rather than the application, because field sets the layout as its content.
     */
    private final Context ctx = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private TextInputLayout field(EditText edit) {
        // The theme wrapper supplies the AppTheme attributes the Material TextInputLayout needs.
        TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(ctx, R.style.AppTheme));
        layout.addView(edit);
        // The custom end icon mode gives each delegate an end icon to show, activate or describe.
        // The layout is then made the activity's content so it is attached to a window, which the
        // dropdown popup needs.
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        ((AppCompatActivity) ctx).setContentView(layout);
        return layout;
    }

    private static void click(int kind, Object delegate) {
        // The kind picks the action, as the assertions show: 1 clears, 2 toggles the dropdown and
        // 3 toggles the password mask. The clicked view is passed as null.
        new ClickHandler(kind, delegate).onClick(null);
    }

    @Test
    public void clickHandlerDrivesTextFieldDelegates() {
        EditText edit = new EditText(ctx);
        edit.setText("abc");
        ClearTextDelegate clear = new ClearTextDelegate(field(edit));
        // With text present the end icon is visible, and a clear click empties the field and hides
        // the icon again.
        clear.refreshEndIcon();
        assertTrue(clear.layout.isEndIconVisible());
        click(1, clear);
        assertEquals("", edit.getText().toString());
        assertFalse(clear.layout.isEndIconVisible());

        AutoCompleteTextView auto = new AutoCompleteTextView(ctx);
        // Two items give the dropdown something to list.
        auto.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        DropdownMenuDelegate menu = new DropdownMenuDelegate(field(auto));
        // Two clicks show and then hide the popup, so the handler toggles.
        click(2, menu);
        assertTrue(auto.isPopupShowing());
        click(2, menu);
        assertFalse(auto.isPopupShowing());

        EditText pass = new EditText(ctx);
        PasswordToggleDelegate toggle = new PasswordToggleDelegate(field(pass));
        pass.setText("secret");
        // The caret at 3 must survive both mask changes, and it is checked after each click.
        pass.setSelection(3);
        click(3, toggle);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, pass.getSelectionEnd());
        assertEquals("Show password", toggle.layout.getEndIconContentDescription().toString());
        click(3, toggle);
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, pass.getSelectionEnd());
        assertEquals("Hide password", toggle.layout.getEndIconContentDescription().toString());
    }

    private static WorkSpec spec(String id, Constraints.Builder c) {
        // A spec with the given id and a fixed worker name, and the built constraints are then set
        // on it.
        WorkSpec spec = new WorkSpec(id, "W");
        spec.constraints = c.build();
        return spec;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Constraints.Builder b() {
        return new Constraints.Builder();
    }

    @Test
    public void trackerReportsOnlyUnblockedIds() {
        // Clearing the singleton makes the tracker and the test share fresh trackers bound to this
        // executor.
        Trackers.setInstance(null);
        WorkManagerTaskExecutor ex = new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor());
        List<List<String>> met = new ArrayList<>();
        // met::add keeps each reported list, so the test can compare whole reports and count
        // callbacks.
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(ctx, ex, met::add);
        // One spec per controller kind tested: charging, battery not low, storage not low and a
        // connected network.
        tracker.replace(Arrays.asList(
                spec("charge", b().setRequiresCharging(true)),
                spec("battery", b().setRequiresBatteryNotLow(true)),
                spec("storage", b().setRequiresStorageNotLow(true)),
                spec("net", b().setRequiredNetworkType(NetworkType.CONNECTED))));
        Trackers trackers = Trackers.getInstance(ctx, ex);
        trackers.getBatteryChargingTracker().setState(false);
        trackers.getBatteryNotLowTracker().setState(true);
        trackers.getStorageNotLowTracker().setState(false);
        // The states are: not charging, battery fine, storage low, and a network that is
        // connected, validated, unmetered and not roaming.
        trackers.getNetworkStateTracker().setState(new NetworkState(true, true, false, true));
        idle();
        met.clear();
        // Of five ids, charge (not charging) and storage (low) are dropped, while battery, net and
        // free pass. free has no tracked spec, so nothing blocks it. The single inner list shows
        // one callback.
        tracker.reportMetConstraints(new ArrayList<>(Arrays.asList("charge", "battery", "storage", "net", "free")));
        assertEquals(Arrays.asList(Arrays.asList("battery", "net", "free")), met);
        assertFalse(tracker.areConstraintsMet("charge"));

        // After reset, a charging change brings no callback, and charge reads as met.
        tracker.reset();
        met.clear();
        trackers.getBatteryChargingTracker().setState(true);
        idle();
        assertTrue(met.isEmpty());
        assertTrue(tracker.areConstraintsMet("charge"));
        // A DelayedWorkTracker made with a null scheduler starts with no pending work.
        assertTrue(new DelayedWorkTracker(null, new DefaultRunnableScheduler()).pendingWork.isEmpty());
    }

    private static Object map(int kind, Object in) {
        // Each kind is one behaviour, and the test feeds each one a matching input.
        return new MappingLambda(kind).invoke(in);
    }

    @Test
    public void mappingLambdaKinds() {
        // Kind 0 gives an empty list for a context, and kind 1 renders a preferences entry as two
        // spaces, the name, " = " and the value.
        assertEquals(Collections.emptyList(), map(0, ctx));
        assertEquals("  volume = 3", map(1, new AbstractMap.SimpleEntry<>(PreferencesKeys.intKey("volume"), 3)));
        assertTrue(map(2, null) instanceof SavedStateHandle);
        // Kind 2 builds a new SavedStateHandle on every call, whatever the input.
        assertNotSame(map(2, null), map(2, null));
        // Kind 3 capitalizes the first letter and lowercases the rest, so "rINGTONE" becomes
        // "Ringtone", and empty stays empty. Kind 4 passes the string through.
        assertEquals("Ringtone", map(3, "rINGTONE"));
        assertEquals("", map(3, ""));
        assertEquals("aB", map(4, "aB"));
        // Kinds 5 and 6 return the input only when it is the unconfined or the IO dispatcher
        // respectively, and null otherwise. Kind 7 maps an exception to null.
        assertSame(Dispatchers.getUnconfined(), map(5, Dispatchers.getUnconfined()));
        assertNull(map(5, new CoroutineName("x")));
        assertSame(Dispatchers.getIO(), map(6, Dispatchers.getIO()));
        assertNull(map(6, Dispatchers.getUnconfined()));
        assertNull(map(7, new RuntimeException()));
    }

    @Test
    public void sessionFileUnderDatastore() {
        // Null store arguments are enough, since only the context's files directory feeds the
        // path.
        File file = (File) new SessionFileProvider(ctx, new SessionSettingsStore(null, null)).invoke();
        // The file lies under filesDir/datastore with the .preferences_pb suffix, the DataStore
        // preferences layout.
        assertEquals(new File(ctx.getFilesDir(), "datastore/firebase_session_settings.preferences_pb"), file);
    }
}
