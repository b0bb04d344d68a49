/*
 * Tests the refund application and the web pages reached from the Mine tab after logging in with a
 * fixed VIP phone. The refund test fills all four screenshot tiles, three from the gallery and one
 * from the camera through the app's FileProvider. Each picture must be compressed below 450 KB and
 * uploaded in that size, a submit with three tiles must be refused, and the final refund must list
 * the four URLs in tile order. A second test checks that a large GIF is uploaded unchanged and
 * that an unreadable URI closes the progress dialog without a URL. The web test checks the
 * agreement URL with the token, alipays: links, APK downloads and which title wins; seeded helpers
 * build the same inputs on every run.
 */
package com.mivezo.weizhonghuahua.jobs;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivezo.weizhonghuahua.AppTest;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.adpter.ApplyForRefundAdapter;
import com.mivezo.weizhonghuahua.support.dialog.AgreementListDialog;
import com.mivezo.weizhonghuahua.support.dialog.PermissionTipDialog;
import com.mivezo.weizhonghuahua.support.dialog.ProgressDialog;
import com.mivezo.weizhonghuahua.support.manager.ImagePresenter;
import com.mivezo.weizhonghuahua.support.utils.DownloadManagerUtil;
import com.mivezo.weizhonghuahua.support.utils.UserUtil;
import com.mivezo.weizhonghuahua.support.view.X5WebView;
import com.mivezo.weizhonghuahua.ui.WebActivity;
import com.mivezo.weizhonghuahua.ui.apply.ApplyForRefundActivity;
import com.mivezo.weizhonghuahua.ui.feedback.CustomerServiceActivity;
import com.mivezo.weizhonghuahua.ui.main.MainActivity;
import com.mivezo.weizhonghuahua.ui.mine.MineFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/** Jobs 15 (refund application) and 18 (web pages), both reached from the Mine tab of a VIP user. */
public class RefundAndWebTest extends AppTest {
    /**
     * The phone is shared with other tests, so sent() also filters by this test's start time.
     */
    private static final String VIP = "13900000000";

    /** Mine → customer service → refund; three gallery pictures and a photo compressed, uploaded, then submitted. */
    @Test
    public void fourScreenshotsUploadedThenSubmitted() throws Exception {
        MainActivity main = login(VIP);
        // Position 2 of the rvMenu list leads to CustomerServiceActivity; the test depends on that
        // menu order.
        tap(mineMenu(main, R.id.rvMenu), 2);
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        click(service, R.id.btnApplyForRefund);
        ApplyForRefundActivity refund = next(service, ApplyForRefundActivity.class);
        RecyclerView tiles = refund.findViewById(R.id.recyclerView);
        ApplyForRefundAdapter adapter = (ApplyForRefundAdapter) tiles.getAdapter();
        // Four tiles, the same number the submit check below demands.
        assertEquals(4, adapter.getItemCount());
        File photo = photo(refund);
        // The photo must exceed 450 KB so that compression has real work to do.
        assertTrue(photo.length() > 450 * 1024);

        // No grants yet: the tip comes first, and its button asks for storage.
        tap(tiles, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof PermissionTipDialog && tip.isShowing());
        click(tip.findViewById(R.id.tvNext));
        String[] storage = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
        // Only the two storage permissions are requested; CAMERA is granted below as well, ahead
        // of the camera pick on tile 3.
        assertArrayEquals(storage, shadowOf(refund).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        // The shadow does not answer a permission request, so the result is delivered by hand with
        // request code 1 and two grants (0). Tile 0's bottom sheet then opens from this result,
        // which is why the loop taps only for i > 0.
        refund.onRequestPermissionsResult(1, storage, new int[]{0, 0});

        for (int i = 0; i < 4; i++) {
            if (i > 0) tap(tiles, i);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet instanceof QMUIBottomSheet && sheet.isShowing());
            idle(100);
            // The last tile is shot with the camera, into the file the app hands it through its FileProvider.
            click(withText(sheet.getWindow().getDecorView(), i < 3 ? "从手机中选择" : "拍照"));
            ShadowActivity.IntentForResult pick = shadowOf(refund).getNextStartedActivityForResult();
            assertEquals(i < 3 ? Intent.ACTION_PICK : MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            if (i < 3) {
                // A gallery result carries the picked picture as its data URI, here the photo's
                // file URI.
                shadowOf(refund).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            } else {
                Uri output = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                assertEquals("com.mivezo.weizhonghuahua.fileprovider", output.getAuthority());
                // A camera result carries no data, and the app reads the shot from the output URI,
                // so the photo is written there first through the content resolver.
                Files.copy(photo.toPath(), refund.getContentResolver().openOutputStream(output));
                shadowOf(refund).receiveResult(pick.intent, Activity.RESULT_OK, null);
            }
            // Copied into an effectively final local so the lambda can use it.
            int tile = i;
            // Compression and upload finish asynchronously, so waitFor polls until the tile's
            // server URL is set.
            waitFor(() -> adapter.getItem(tile).getUrl() != null);
            settle();
            idle(100);
            // Once a picture fills the tile, the add label is INVISIBLE (not GONE).
            assertEquals(View.INVISIBLE, tiles.getChildAt(i).findViewById(R.id.tvAdd).getVisibility());
            // The tile shows the compressed copy, and that copy is what the server holds.
            File shown = new File(adapter.getItem(i).getFullUrl());
            assertTrue(shown.length() < 450 * 1024);
            // The Content-Length the server reports for the uploaded URL equals the size of the
            // local compressed copy, so the compressed file was uploaded, not the original photo.
            assertEquals(shown.length(), new URL(adapter.getItem(i).getUrl()).openConnection().getContentLengthLong());
            if (i == 2) {
                // Three of four: refused before any request.
                click(refund, R.id.btnSubmit);
                assertEquals("请上传四张截图", lastToast());
                assertTrue(sent().isEmpty());
            }
        }

        click(refund, R.id.btnSubmit);
        settle();
        assertEquals("提交成功", lastToast());
        // A successful submit also closes the screen.
        assertTrue(refund.isFinishing());
        List<Map<String, Object>> sent = sent();
        assertEquals(1, sent.size());
        // The server receives the four URLs under "imgs" in tile order, 0 to 3.
        assertEquals(Arrays.asList(adapter.getItem(0).getUrl(), adapter.getItem(1).getUrl(),
                adapter.getItem(2).getUrl(), adapter.getItem(3).getUrl()), sent.get(0).get("imgs"));
    }

    /** A GIF over the limit, which no pass shrinks, is uploaded as it is; a picture with no readable path ends the wait. */
    @Test
    public void gifUploadedAsItIsAndUnreadablePictureEndsTheWait() throws Exception {
        // Granted up front, so no permission tip appears and pick() can go straight to the gallery
        // item of the sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        MainActivity main = login(VIP);
        tap(mineMenu(main, R.id.rvMenu), 2);
        CustomerServiceActivity service = next(main, CustomerServiceActivity.class);
        click(service, R.id.btnApplyForRefund);
        ApplyForRefundActivity refund = next(service, ApplyForRefundActivity.class);
        RecyclerView tiles = refund.findViewById(R.id.recyclerView);
        ApplyForRefundAdapter adapter = (ApplyForRefundAdapter) tiles.getAdapter();
        File gif = gif(refund);
        pick(refund, tiles, 0, Uri.fromFile(gif));
        waitFor(() -> adapter.getItem(0).getUrl() != null);
        // getFullUrl still points at the original GIF, so no compressed copy took its place.
        assertEquals(gif.getAbsolutePath(), adapter.getItem(0).getFullUrl());

        // A content URI of a provider that does not exist, so no file path can be read from it.
        pick(refund, tiles, 1, Uri.parse("content://unknown.gallery/images/1"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The progress dialog must close even though this pick failed, and the tile keeps a null
        // URL.
        waitFor(() -> !progress.isShowing());
        assertNull(adapter.getItem(1).getUrl());

        // An image load for a screen that a configuration change destroyed is dropped.
        Activity destroyed = Robolectric.buildActivity(ApplyForRefundActivity.class).setup().destroy().get();
        ImagePresenter.getInstance().loadImage(destroyed, gif, new ImageView(refund));
    }

    /** Taps a tile and picks the picture from the gallery. */
    private static void pick(ApplyForRefundActivity refund, RecyclerView tiles, int tile, Uri picture) {
        tap(tiles, tile);
        idle(100);
        // The sheet item is found by its visible text and clicked through its nearest clickable
        // ancestor.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机中选择"));
        ShadowActivity.IntentForResult pick = shadowOf(refund).getNextStartedActivityForResult();
        shadowOf(refund).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** A 600 KB GIF file: the header, then random bytes. */
    private static File gif(Activity activity) throws Exception {
        // 600 KB is over the 450 KB limit; seed 2 makes the bytes the same on every run.
        byte[] bytes = new byte[600 * 1024];
        new Random(2).nextBytes(bytes);
        System.arraycopy("GIF89a".getBytes("US-ASCII"), 0, bytes, 0, 6);
        File file = new File(activity.getCacheDir(), "moving.gif");
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Mine → agreements → the first one: loaded with the token; alipays: links, downloads, titles. */
    @Test
    public void agreementPageWithTokenLinksAndDownloads() {
        MainActivity main = login(VIP);
        // Position 0 of the Mine tab's recyclerView menu opens the agreement list dialog.
        tap(mineMenu(main, R.id.recyclerView), 0);
        Dialog agreements = ShadowDialog.getLatestDialog();
        assertTrue(agreements instanceof AgreementListDialog && agreements.isShowing());
        ((ListView) agreements.findViewById(R.id.lvPermission)).performItemClick(null, 0, 0);
        WebActivity web = next(main, WebActivity.class);
        WebView page = page(web);
        ShadowWebView shadow = shadowOf(page);
        // The loaded URL is the server's agreement_reg page with the logged-in user's token as a
        // query parameter.
        assertEquals(server.url() + "index/home/agreement_reg?token=" + UserUtil.getInstance().getToken(),
                shadow.getLastLoadedUrl());
        // The title given by the caller wins over the page's own.
        shadow.getWebChromeClient().onReceivedTitle(page, "页面标题");
        assertEquals(web.getString(R.string.mine_agreement_title1), web.getTvTitle().getText().toString());

        String alipay = "alipays://platformapi/startApp?appId=20000067";
        // True means the WebView does not load the link; instead the app starts an ACTION_VIEW
        // intent carrying the same alipays: URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, alipay));
        Intent external = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(alipay, external.getDataString());
        // An ordinary server page returns false, so it loads inside the WebView and starts no
        // activity.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "index/home/disclaimer"));
        assertNull(shadowOf(web).getNextStartedActivity());

        String apk = server.url() + "files/app.apk";
        // Simulates the page offering a 1024-byte APK for download.
        shadow.getDownloadListener().onDownloadStart(apk, "agent", "attachment; filename=\"app.apk\"",
                "application/vnd.android.package-archive", 1024);
        ShadowDownloadManager downloads = shadowOf(DownloadManagerUtil.getInstance(web).getDownloadManager());
        // The app's request is taken as the last one queued on the shadow DownloadManager.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertEquals(apk, request.getUri().toString());
        // The APK is saved as app.apk under a Download folder.
        assertTrue(request.getDestination().getPath().endsWith("/Download/app.apk"));

        // No title given: the page's title shows.
        WebActivity.skipWebActivity(web, null, server.url() + "index/home/disclaimer");
        WebActivity untitled = next(web, WebActivity.class);
        shadowOf(page(untitled)).getWebChromeClient().onReceivedTitle(page(untitled), "免责声明");
        assertEquals("免责声明", untitled.getTvTitle().getText().toString());
    }

    /** X5 falls back to the system WebView here. */
    private static WebView page(WebActivity web) {
        // getView() returns the inner view, which is cast to the system WebView so that
        // Robolectric's ShadowWebView can drive it.
        return (WebView) ((X5WebView) web.findViewById(R.id.webView)).getView();
    }

    /** Opens the Mine tab and returns one of its menus. */
    private static RecyclerView mineMenu(MainActivity main, int id) {
        // tvMenu3 switches to the Mine tab; idle gives the fragment time to create its view before
        // the lookup.
        click(main, R.id.tvMenu3);
        idle(100);
        // The first attached MineFragment is used; get() throws if none is attached.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment)
                .findFirst().get().requireView().findViewById(id);
    }

    /** Refunds sent in this test: the server is shared by the run, the VIP phone by other tests. */
    private final long start = System.currentTimeMillis();

    private List<Map<String, Object>> sent() {
        // Keeps only refunds sent with the VIP phone at or after start. JUnit creates a new
        // instance for each test, so start marks the beginning of the current test.
        return server.refunds().stream().filter(r -> VIP.equals(r.get("phone")) && (long) r.get("time") >= start)
                .collect(Collectors.toList());
    }

    /** A 2400×1800 photo-like JPEG of several MB, well over the 450 KB the screen compresses to. */
    private static File photo(Activity activity) throws Exception {
        // 2400 × 1800 = 4,320,000 pixels.
        int[] pixels = new int[2400 * 1800];
        Random random = new Random(1);
        // & binds tighter than |, so each pixel is opaque alpha plus random RGB masked to 0–63 per
        // channel. This dark noise compresses poorly, even as JPEG, and keeps the file several MB.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000) & 0x3F3F3F;
        File file = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the input as large as JPEG allows.
            Bitmap.createBitmap(pixels, 2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void tap(RecyclerView list, int position) {
        idle(100);
        // findViewHolderForAdapterPosition gives null for a position that is not bound, and the
        // click would then throw; the idle before it gives the list time to lay out.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The clickable view holding the text. */
    private static View withText(View root, String text) {
        // Depth-first search in child order that returns the first match, or null when no TextView
        // has the text. A match climbs its parents to the first view with a click listener,
        // because the listener may sit on a container rather than on the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
