/*
 * Checks the profile screen and the password screen, which serves both the forgot-password path
 * from login and the change-password item in the dashboard menu. change fills the user id and
 * password fields and submits. The tests then assert on toasts, field errors, dialog content, and
 * whether the screen finishes. One test confirms a change by logging in again with the old
 * password and then the new one.
 */
package com.zentatia.prod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.zentatia.prod.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileAndPasswordTest extends AppTestBase {

    @Test
    public void profileShowsTheStoredDealer() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        ((NavigationView) dashBoard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The profile is a single text block with one labelled value per line, so each check
        // includes the trailing newline.
        String profile = text(follow(dashBoard, MyProfileActivity.class), R.id.text_profile);
        assertTrue(profile, profile.contains("Dealer Code : C10001\n") && profile.contains("Contact Person : R. Kumar\n")
                && profile.contains("Credit Limit : 500000\n") && profile.contains("Pending : 360\n"));
    }

    /**
     * Returns the same screen it was given, so a caller can chain assertions or a second submit.
     */
    static ForgotPassword change(ForgotPassword screen, String userid, String password) {
        ((EditText) screen.findViewById(R.id.edit_userid)).setText(userid);
        ((EditText) screen.findViewById(R.id.edit_password)).setText(password);
        screen.findViewById(R.id.button_submit).performClick();
        return screen;
    }

    @Test
    public void forgotPasswordChangesItSoOnlyTheNewOneLogsIn() throws Exception {
        DefaultLogin login = launch();
        login.text_forgot_pwd.performClick();
        ForgotPassword forgot = follow(login, ForgotPassword.class);
        assertEquals("Forgot Password", text(forgot, R.id.text_title));
        change(forgot, MOBILE, "fresh9");
        // On success the screen finishes, so the test waits on isFinishing before reading the
        // toast.
        waitFor(forgot::isFinishing);
        assertEquals("Password Changed Successfully !", ShadowToast.getTextOfLatestToast());

        // A fresh login screen is used, so the old password is tried against the changed record.
        DefaultLogin again = launch();
        again.editText_username.setText(MOBILE);
        again.editText_password.setText(PASSWORD);
        again.btn_login.performClick();
        waitFor(() -> "Invalid Username / Password !".equals(ShadowToast.getTextOfLatestToast()));
        // The new password must now reach the dashboard through the same helper the other tests
        // use.
        login(MOBILE, "fresh9");
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndUnknownUsers() throws Exception {
        DashBoard dashBoard = login(MOBILE, PASSWORD);
        ((NavigationView) dashBoard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_password, 0);
        ForgotPassword change = follow(dashBoard, ForgotPassword.class);
        // The same activity opened from the menu is titled for changing rather than forgetting the
        // password.
        assertEquals("Change Password", text(change, R.id.text_title));
        change(change, "", "");
        // Empty fields are caught locally, with an error set on the user id field before any
        // request is sent.
        assertEquals("requried", ((EditText) change.findViewById(R.id.edit_userid)).getError().toString());

        // Lets the first submit's posted work settle before the second submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A number the backend does not know produces a dialog rather than a toast.
        change(change, "9999999999", "x1");
        waitFor(() -> "Unknown User ID".equals(dialogContent()));
        // A failed change leaves the screen open.
        assertTrue(!change.isFinishing());
    }
}
