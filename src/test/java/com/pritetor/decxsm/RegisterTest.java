/*
 * Drives the owner registration screen in two ways. Opened from a logged-in keeper's entry form, a
 * successful registration is handed back to the form and also stored on the server. Opened
 * directly, it stops each submit with a dialog naming the first empty or malformed field, first
 * for a person and then for a company, and the company run ends with a registration whose owner
 * comes back in the result intent.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.RegisterActivity;
import com.pritetor.decxsm.Activity.SaveActivity;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.bean.SaveUserInfo;
import com.pritetor.decxsm.url.SaveUrl;

import org.junit.Test;
import org.xutils.x;

/** Registering a goods owner from the entry form, and the registration checks. */
public class RegisterTest extends EntryCase {

    @Test
    public void registeredOwnerBecomesTheEntryOwner() throws Throwable {
        MainActivity main = logIn("keeper1", "123456", false);
        SaveActivity save = fromMenu(main, R.id.tv_pu_mainPop, SaveActivity.class);
        save.findViewById(R.id.tv_register_save).performClick();
        RegisterActivity reg = next(save, RegisterActivity.class);
        type(reg, R.id.tv_name_save, "钱新");
        type(reg, R.id.tv_phone_save, "13912345678");
        reg.findViewById(R.id.btn_register).performClick();
        // The registration is answered asynchronously, so the test polls until the screen finishes
        // instead of asserting right after the click.
        waitFor("registered", reg::isFinishing);
        // Only after the result is delivered by hand does the entry form show the new owner's
        // number, name and phone.
        returnResult(reg, save);
        assertEquals("8003", text(save, R.id.et_quan_hao_save));
        assertEquals("钱新", text(save, R.id.tv_quan_name_save));
        assertEquals("13912345678", text(save, R.id.tv_quan_phone_save));
        // The owner is also read back through the check-user URL for 8003, which proves the
        // registration was stored and not only shown on the form.
        String json = x.http().postSync(SaveUrl.postCheckUserUrl("8003"), String.class);
        assertEquals("钱新", JsonUtils.getJsonParam(JsonUtils.getJsonParam(json, "content"), "user_ture_name"));
    }

    @Test
    public void personAndCompanyChecks() {
        // The screen is opened without logging in, so the application status is set to normal by
        // hand first.
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_NORMAL;
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        register(reg, "请输入真实姓名！");
        type(reg, R.id.tv_name_save, "钱新");
        register(reg, "请输入手机号！");
        // Ten digits fill the field but fail the format check, which comes after the empty check.
        type(reg, R.id.tv_phone_save, "1391234567");
        register(reg, "请输入正确的手机号！");

        // Choosing company hides the personal block and shows the company block; the checks then
        // use the company name and company phone fields.
        reg.findViewById(R.id.rb_company).performClick();
        assertEquals(View.GONE, reg.findViewById(R.id.ll_person_register).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_company).getVisibility());
        register(reg, "请输入公司名称！");
        type(reg, R.id.et_company_register, "东海贸易");
        // 东海贸易 is refused as a company name, while 东海贸易公司 below is accepted.
        register(reg, "请输入正确的公司名称！");
        type(reg, R.id.et_company_register, "东海贸易公司");
        register(reg, "请输入手机号！");
        type(reg, R.id.tv_phoneCompany_save, "139123");
        register(reg, "请输入正确的手机号！");
        type(reg, R.id.tv_phoneCompany_save, "13912345678");
        reg.findViewById(R.id.btn_register).performClick();
        waitFor("registered", reg::isFinishing);
        // The owner comes back as a parcelable under "userInfo"; for a company, its true-name
        // field holds the company name.
        SaveUserInfo owner = shadowOf(reg).getResultIntent().getParcelableExtra("userInfo");
        assertEquals("东海贸易公司", owner.getUser_ture_name());
    }

    /**
     * Each check taps submit and drains the main looper so the dialog is showing before its
     * message is compared.
     */
    private static void register(RegisterActivity reg, String expected) {
        reg.findViewById(R.id.btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, dialogMessage());
    }
}
