/*
 * Checks the app's generated data binding mapper under Robolectric. Every listed layout is
 * inflated and bound, and its binding class must be named after the layout. A view whose tag is
 * missing or carries an unknown suffix is refused. Tag and variable lookups give 0 or null for
 * anything the module does not own, and those cases are left to the dependency mappers.
 */
package com.quateto.shenguanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    /**
     * The sixteen layouts checked. Each must inflate with the themed context below and bind
     * without error.
     */
    private static final int[] LAYOUTS = {R.layout.activity_login, R.layout.activity_tool_user_mvvm,
            R.layout.dialog_close_calendar_confirm, R.layout.dialog_exit_login, R.layout.dialog_home_rta_withdraw,
            R.layout.dialog_newer_sign_in, R.layout.dialog_target_withdraw, R.layout.dialog_withdraw_fail,
            R.layout.dialog_withdraw_success, R.layout.fragment_tool_challenge, R.layout.fragment_tool_distinguish,
            R.layout.fragment_tool_start_challenge, R.layout.fragment_tool_user_mvvm, R.layout.fragment_tx_history,
            R.layout.item_newer_sign_in, R.layout.layout_toast_center};
    /**
     * Wrapping the application in AppTheme lets layouts that refer to theme attributes resolve
     * them during inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void bindsEachLayoutToItsBinding() {
        for (int layout : LAYOUTS) {
            View root = LayoutInflater.from(context).inflate(layout, null);
            ViewDataBinding binding = DataBindingUtil.bind(root);
            String name = context.getResources().getResourceEntryName(layout);
            // Turns the resource name into the class name, for example "dialog_exit_login" into
            // "DialogExitLogin", so the expected class is "DialogExitLoginBindingImpl". A name
            // with an empty segment, such as a double underscore, would make charAt(0) throw.
            String camel = Arrays.stream(name.split("_"))
                    .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining());
            assertEquals(camel + "BindingImpl", binding.getClass().getSimpleName());
            // The binding must sit on the inflated view itself, not on a wrapper around it.
            assertSame(root, binding.getRoot());
        }
    }

    @Test
    public void refusesMissingOrWrongTag() {
        View view = new View(context);
        RuntimeException missing = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.dialog_exit_login));
        assertEquals("view must have a tag", missing.getMessage());
        // The layout name in the tag is correct, but the "_1" suffix is not one the mapper knows
        // for this layout, so it throws IllegalArgumentException rather than the missing-tag
        // error.
        view.setTag("layout/dialog_exit_login_1");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.dialog_exit_login));
        assertEquals("The tag for dialog_exit_login is invalid. Received: layout/dialog_exit_login_1", wrong.getMessage());
    }

    @Test
    public void looksUpLayoutsAndVariablesAndLeavesOthersToDependencies() {
        assertEquals(R.layout.fragment_tx_history, mapper.getLayoutId("layout/fragment_tx_history_0"));
        // Only the "_0" tag maps to the layout id. An unknown suffix and a null tag both give 0
        // instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout/fragment_tx_history_1"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("controller", mapper.convertBrIdToString(BR.controller));
        // A variable id with no entry in the table gives null.
        assertNull(mapper.convertBrIdToString(5));

        View view = new View(context);
        view.setTag("layout/dialog_exit_login_0");
        // The tag is valid, but a platform layout id is not one of the module's, so the mapper
        // returns null and leaves the view to others.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        // The mapper hands four dependency mappers to data binding.
        assertEquals(4, mapper.collectDependencies().size());
    }
}
