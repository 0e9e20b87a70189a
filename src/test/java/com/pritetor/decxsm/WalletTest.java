/*
 * Drives the wallet screen for two seeded accounts. wallet() taps the wallet entry, takes the
 * started wallet screen and waits until either the not-opened or the opened layout shows. web()
 * waits for that screen to start the web page and takes it, and url() reads the last URL its
 * WebView loaded. The first test visits the wallet three times, and the expected state moves one
 * step between visits: not opened, then opened but not activated, then activated. Each step opens
 * a portal page, and the test then checks copying, the back key and the result code. The second
 * test calls the private formatter directly by reflection with several account strings.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.MyWalletActivity;
import com.pritetor.decxsm.Activity.WalletWebActivity;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.bean.Wallet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

public class WalletTest extends AppCase {

    private static final String PORTAL = "https://www.trade-portal.example/wallet/";

    private static MyWalletActivity wallet(MainActivity main) {
        tap(mine(main).findViewById(R.id.tv_sao));
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // Either layout counts, because which one shows depends on the account's state, and both
        // stay hidden until the answer arrives.
        waitFor("wallet detail", () -> wallet.findViewById(R.id.rl_no_open).getVisibility() == View.VISIBLE
                || wallet.findViewById(R.id.ll_open_wallet).getVisibility() == View.VISIBLE);
        return wallet;
    }

    private static WalletWebActivity web(MyWalletActivity wallet) {
        // Peeking leaves the started intent in place, so next() can still take it.
        waitFor("wallet page", () -> shadowOf(wallet).peekNextStartedActivity() != null);
        return next(wallet, WalletWebActivity.class);
    }

    private static String url(WalletWebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String page(MyWalletActivity wallet) {
        return url(web(wallet));
    }

    @Test
    public void managerOpensActivatesAndCopiesWalletAccount() {
        MainActivity main = logIn("manager1", "123456", false);
        MyWalletActivity wallet = wallet(main);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_open_wallet).getVisibility());
        tap(wallet.findViewById(R.id.tv_open_wallet));
        // The opening page carries the logged-in user's id, 102 here.
        assertEquals(PORTAL + "open?user_id=102", page(wallet));

        // A new visit reads the wallet again, which is how the state change after the portal page
        // becomes visible.
        wallet = wallet(main);
        assertEquals("支付账户未激活", text(wallet, R.id.tv_state_wallet));
        assertEquals("李经理", text(wallet, R.id.tv_name_wallet));
        assertEquals("个人", text(wallet, R.id.tv_type_wallet));
        assertEquals("去激活", text(wallet, R.id.tv_date_wallet));
        tap(wallet.findViewById(R.id.tv_date_wallet));
        assertEquals(PORTAL + "balance?user_id=102", page(wallet));

        wallet = wallet(main);
        assertEquals("支付账户已激活", text(wallet, R.id.tv_state_wallet));
        // The account number is shown in groups of four digits, each followed by a space, trailing
        // space included.
        assertEquals("6228 4800 0000 0102 ", text(wallet, R.id.tv_num_wallet));
        tap(wallet.findViewById(R.id.tv_copy_wallet));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the digits without the display spaces.
        assertEquals("6228480000000102", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", toast());
        tap(wallet.findViewById(R.id.tv_yu_wallet));
        assertEquals(PORTAL + "balance?user_id=102", page(wallet));
        tap(wallet.findViewById(R.id.tv_detail_wallet));
        WalletWebActivity web = web(wallet);
        assertEquals(PORTAL + "balance?user_id=102", url(web));
        // A key other than back is not consumed and does not close the page.
        assertFalse(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(web.isFinishing());
        assertTrue(web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(web.isFinishing());
        // Back finishes the page with result code 2.
        assertEquals(2, shadowOf(web).getResultCode());
    }

    @Test
    public void accountNumberIsShownInGroupsOfFour() throws Exception {
        MyWalletActivity screen = wallet(logIn("8001", "123456", true));
        assertEquals("6228 4800 0000 0201 ", text(screen, R.id.tv_num_wallet));
        // Reflection ties this test to the private field "wallet" and method "fillWallet";
        // renaming either breaks it at run time.
        Field held = MyWalletActivity.class.getDeclaredField("wallet");
        held.setAccessible(true);
        Method fill = MyWalletActivity.class.getDeclaredMethod("fillWallet");
        fill.setAccessible(true);
        // Pairs of account and expected text. For example, "1234567890" gives "1234 5678 90 ": a
        // space after every four digits and after the short last group. "" gives "".
        String[][] cases = {{"1234567890", "1234 5678 90 "}, {"123", "123 "}, {"12345678", "1234 5678 "}, {"", ""}};
        for (String[] c : cases) {
            // Only userAccount changes between cases; the type and status stay fixed.
            held.set(screen, JsonUtils.parse("{acctType:'PERSON',accountStatus:'REGISTER',userAccount:'" + c[0] + "'}",
                    Wallet.class));
            fill.invoke(screen);
            assertEquals(c[1], text(screen, R.id.tv_num_wallet));
        }
    }
}
