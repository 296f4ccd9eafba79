/*
 * Hosts the app's main screen. It starts and binds a background service, and once bound builds a
 * content controller that receives deep links, notification clicks and intent extras. Instances
 * take turns through a static queue, lock and flag, so a new instance builds content only after
 * the previous one has run onDestroy. Camera and gallery picks store their expected picture type,
 * cropping flag and file path under "UIState" keys before launching. Their result is routed back
 * on the UI thread, decoded with downsampling, cropped when asked, and handed to a result
 * dispatcher that is told when the activity is resumed or paused.
 */
package com.jalladex.controller.mainactivity;

import apputils.AppUtils;
import apputils.ViewSetup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.radford.rumobile.R;
import com.jalladex.androidutils.app.controller.AbstractMainActivity;
import com.jalladex.controller.service.NotificationUtils;
import com.jalladex.controller.service.REService;
import com.jalladex.view.CropController;
import com.jalladex.view.MainViewBottomTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import errorreporting.ErrorReporter;

import logging.LogConfig;

import app.AppContext;

import util.StringUtils;

import results.ActivityResult;
import results.ResultDispatcher;

import imaging.BitmapConsumer;

import permissions.PermissionManager;

import tasks.TaskQueue;

import theme.ThemeUtils;

import config.AppConfig;

public class MainActivity extends AbstractMainActivity
{
    /**
     * Handler base that holds its target only through a WeakReference, so a pending message does
     * not keep that target reachable; subclasses read reference and must cope with it having been
     * cleared.
     */
    public abstract static class WeakReferenceHandler<T> extends Handler
    {
        protected final WeakReference<T> reference;
        
        public WeakReferenceHandler(final T reference)
        {
            this(new WeakReference<>(reference));
        }
        
        WeakReferenceHandler(final WeakReference<T> weakReference)
        {
            reference = weakReference;
        }
        
        /**
         * Removing every pending message with what 0 before sending makes repeated calls restart
         * the delay. For example, a call at 0 ms with 500 and another at 300 ms with 500 leave a
         * single message due at 800 ms.
         */
        public final void postDelayedMessage(final long ms)
        {
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), ms);
        }
    }
    
    /**
     * Receives picture results and results queued or delivered by other code; onResume and onPause
     * pass it the resumed state.
     */
    private final ResultDispatcher dispatcher = new ResultDispatcher();
    
    @SuppressWarnings("FieldCanBeLocal")
    private PermissionManager permissionManager;
    
    /**
     * Runs once when the class loads, so the reporter is in place before any instance is created.
     */
    static
    {
        ErrorReporter.reporter = new DefaultErrorReporter();
    }
    
    private ServiceConnection serviceConnection = null;
    private REService service                   = null;
    
    @Nullable
    AppContext contentController = null;
    
    /**
     * Set in onDestroy and checked by the service callback, the turn-taking runnables and
     * dispatchActivityResult, so that late callbacks do nothing on a dead instance.
     */
    boolean destroyed = false;
    
    private boolean resumed = false;
    
    /**
     * Static so that the turn is shared across instances; the flag is true when no instance holds
     * it, and it is read and written only under createDestroyLock.
     */
    private static final TaskQueue createDestroyQueue = new TaskQueue("MainActivity-Create-Destroy-Queue");
    private static final Object createDestroyLock = new Object();
    private static boolean createDestroyReady = true;
    
    /**
     * Below Android N this is the external cache directory; from N on it is a "Files" subfolder of
     * the external files directory. startCameraCapture creates that folder when it is missing.
     */
    private File getImageDirectory()
    {
        final File directory;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            directory = getExternalCacheDir();
        else
            directory = new File(getExternalFilesDir(null) + "/Files");
        return directory;
    }
    
    /**
     * Carries the request code and data onto the UI thread, where handleImageResult runs.
     */
    private class ActivityResultRunnable implements Runnable
    {
        private final int    requestCode;
        private final Intent data;
        
        ActivityResultRunnable(final int requestCode, final Intent data)
        {
            this.requestCode = requestCode;
            this.data = data;
        }
        
        @Override
        public void run()
        {
            handleImageResult(requestCode, data);
        }
    }
    
    /**
     * Results that arrive after onDestroy are dropped; all others are handled on the UI thread.
     */
    final void dispatchActivityResult(final int requestCode, final Intent data)
    {
        if (destroyed)
            return;
        
        runOnUiThread(new ActivityResultRunnable(requestCode, data));
    }
    
    /**
     * The outcome depends on the stored "UIState" keys, not on the request or result code: if no
     * picture type was stored, nothing is dispatched. The camera path stores its file path before
     * launching, while the gallery path (request 11) stores it here after copying.
     */
    final void handleImageResult(final int requestCode, final Intent data)
    {
        Bitmap capturedBitmap = null;
        
        // gallery pick: copy the picked image to a temporary file
        if (requestCode == 11 && data != null)
        {
            InputStream inputStream   = null;
            FileOutputStream outStream = null;
            
            try
            {
                final Uri imageUri = data.getData();
                inputStream = getContentResolver().openInputStream(imageUri);
                final File temporaryFile = File.createTempFile("image", "", getExternalCacheDir());
                
                outStream = new FileOutputStream(temporaryFile);
                final byte[] buffer = new byte[2048];
                int length;
                while ((length = inputStream.read(buffer)) != -1)
                    outStream.write(buffer, 0, length);
                
                // The copy's path is stored under the same key the camera flow uses, so
                // loadCapturedBitmap reads both the same way.
                AppUtils.putString(this, "UIState", "ActivityResultFileAbsPath", temporaryFile.getAbsolutePath());
                
            } catch (final Throwable thr)
            {
                thr.printStackTrace();
                
                // Any failure during the copy clears the path, so loadCapturedBitmap returns null
                // and no stale file is read.
                AppUtils.putString(this, "UIState", "ActivityResultFileAbsPath", "");
                
            } finally
            {
                StringUtils.closeQuietly(inputStream);
                StringUtils.closeQuietly(outStream);
            }
        }
        
        try
        {
            // A decode failure leaves the bitmap null; the result is still dispatched below, with
            // a null bitmap.
            capturedBitmap = loadCapturedBitmap();
        } catch (final Throwable thr)
        {
            thr.printStackTrace();
        }
        
        final int expectedType = AppUtils.getInt(this, "UIState", "ActivityResultExpectedPictureType", -1);
        final boolean expectedCropping = AppUtils.getBoolean(this, "UIState", "ActivityResultExpectedCropping", false);
        
        // The three keys are reset before dispatching, so a later result with no pending request
        // dispatches nothing.
        if (expectedType != -1)
        {
            AppUtils.putInt(this, "UIState", "ActivityResultExpectedPictureType", -1);
            AppUtils.putBoolean(this, "UIState", "ActivityResultExpectedCropping", false);
            AppUtils.putString(this, "UIState", "ActivityResultFileAbsPath", "");
            
            // Cropping happens only when it was requested, a controller exists and a bitmap was
            // loaded; in every other case the raw bitmap, possibly null, goes straight to the
            // dispatcher.
            if (!expectedCropping || contentController == null || capturedBitmap == null)
            {
                dispatcher.dispatch(new ActivityResult.Payload(data, capturedBitmap, expectedType));
                
            } else
            {
                final CropController cropController = contentController.getCropView();
                cropController.crop(new BitmapConsumer(cropController, capturedBitmap)
                {
                    @Override
                    protected void onBitmapReady(final Bitmap bitmap)
                    {
                        dispatcher.dispatch(new ActivityResult.Payload(data, bitmap, expectedType));
                    }
                });
            }
        }
    }
    
    /**
     * Returns true whenever the intent carries a data Uri, even when its text is empty or no
     * controller exists, so callers skip their fallback handling. Returns false only for a null
     * intent or missing data.
     */
    private boolean handleDeepLink(@Nullable final Intent intent)
    {
        if (intent == null)
            return false;
        
        final Uri uri = intent.getData();
        if (uri == null)
            return false;
        
        final String uriString = uri.toString();
        
        if (StringUtils.isEmpty(uriString))
            return true;
        
        if (contentController != null)
            contentController.getDeepLinkHandler().openUri(uriString);
        
        return true;
    }
    
    /**
     * Forwards the extras with origin 1 and the deep-link flag set; a null intent or missing
     * extras is ignored.
     */
    private void handleIntentExtras(@Nullable final Intent intent)
    {
        if (intent == null)
            return;
        
        final Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        
        sendBundleToController(1, extras, true);
    }
    
    /**
     * Returns false unless a service is bound, its session user id is not -1, extras exist and the
     * action is the notification-click action.
     */
    private boolean handleNotificationClick(final Intent intent)
    {
        final REService service = getService();
        
        if (intent == null || service == null || service.getUserSession().getUserId() == -1)
            return false;
        
        final Bundle extras = intent.getExtras();
        if (extras == null)
            return false;
        
        if ("com.jalladex.click_on_notification".equals(intent.getAction()))
        {
            // The tag and id extras identify which notification to cancel before the extras are
            // forwarded with the deep-link flag cleared.
            NotificationUtils.cancelNotification(service, extras.getString("oll_notification_tag"), extras.getInt("oll_notification_id"));
            
            sendBundleToController(1, extras, false);
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Non-cancelable dialog whose only outcome is finishing the activity.
     */
    private void showPlayServicesError()
    {
        final Runnable exitCallback = new Runnable()
        {
            @Override
            public void run()
            {
                finish();
            }
        };
        
        AppUtils.showDialog(new AppUtils.DialogBuilder(this).setMessage(R.string.cannot_fix_google_play_services).setButtonText(getString(R.string.ok)).setCancelable(false).setCloseAction(exitCallback));
    }
    
    /**
     * A non-cancelable dialog. OK opens the store page from AppConfig and finishes, or shows the
     * error dialog when launching fails; closing without OK finishes the activity.
     */
    private void showPlayServicesUpdateDialog()
    {
        // One-element array so both anonymous runnables can share a mutable flag; once OK has run,
        // a later close action returns without finishing.
        final boolean[] intentClosed = new boolean[] { false };
        
        final Runnable cancelCallback = new Runnable()
        {
            @Override
            public void run()
            {
                if (intentClosed[0])
                    return;
                
                finish();
            }
        };
        
        final Runnable okCallback = new Runnable()
        {
            @Override
            public void run()
            {
                intentClosed[0] = true;
                
                try
                {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AppConfig.getPlayStoreUrl(MainActivity.this)));
                    startActivity(intent);
                    
                    finish();
                    
                } catch (final Throwable thr)
                {
                    thr.printStackTrace();
                    
                    showPlayServicesError();
                }
            }
        };
        
        final AppUtils.DialogBuilder dialogBuilder = new AppUtils.DialogBuilder(this).setMessage(R.string.need_fix_google_play_services).setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel).setCancelable(false).setPositiveAction(okCallback).setCloseAction(cancelCallback);
        
        AppUtils.showDialog(dialogBuilder);
    }
    
    /**
     * Runs off the UI thread on the static queue, because the wait for the previous instance can
     * block; the content itself is built on the UI thread.
     */
    private void initAfterBind()
    {
        createDestroyQueue.post(new Runnable()
        {
            @Override
            public void run()
            {
                // wait until the previous instance has been destroyed
                synchronized (createDestroyLock)
                {
                    while (!createDestroyReady)
                        StringUtils.waitQuietly(createDestroyLock);
                    
                    // Destroyed while waiting: its onDestroy has run, so a turn taken now is never given back.
                    if (destroyed)
                        return;
                    createDestroyReady = false;
                }
                
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Destroyed since the turn was taken: onDestroy gave it back, and no content is built.
                        if (destroyed)
                            return;
                        initContent(getIntent());
                        
                        // The service learns of this activity only after content exists; onDestroy
                        // clears it again.
                        service.setMainActivity(MainActivity.this);
                        
                        onReady();
                    }
                });
            }
        });
    }
    
    /**
     * A deep link takes precedence: extras are forwarded only when handleDeepLink returns false.
     */
    private void initContent(final Intent intent)
    {
        // clear the current content
        setContentView(new View(this));
        
        contentController = new AppContext(this);
        
        if (!handleDeepLink(intent))
            handleIntentExtras(intent);
    }
    
    /**
     * user and systemExit are passed to the controller unchanged; clearing the field afterwards
     * makes a second call a no-op.
     */
    private void closeController(final boolean user, final boolean systemExit)
    {
        if (contentController == null)
            return;
        
        contentController.destroy(user, systemExit);
        
        contentController = null;
    }
    
    /**
     * Reads the path stored under "UIState"; an empty path returns null without touching the file
     * system.
     */
    private Bitmap loadCapturedBitmap()
    {
        final String fileAbsPath = AppUtils.getString(this, "UIState", "ActivityResultFileAbsPath", "");
        if (StringUtils.isEmpty(fileAbsPath))
            return null;
        
        final File file = new File(fileAbsPath);
        
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the image's width and height into options without decoding pixels,
        // so the sample size can be chosen first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        
        final BitmapFactory.Options decodeOptions;
        // Images with neither side above 2048 decode at full size with default options.
        if (options.outWidth <= 2048 && options.outHeight <= 2048)
            decodeOptions = new BitmapFactory.Options();
        else
        {
            final double dx = options.outWidth / 2048d;
            final double dy = options.outHeight / 2048d;
            
            decodeOptions = new BitmapFactory.Options();
            
            if (dx > 1d || dy > 1d)
            {
                // The larger of the two ratios sets the sample size. For example, 5000x3000 gives
                // dx 2.44 and dy 1.46, so the scale is ceil(2.44) = 3; 3000x1000 gives a scale of
                // 2.
                final int scale = (int) Math.ceil(Math.max(dx, dy));
                decodeOptions.inScaled = true;
                decodeOptions.inSampleSize = scale;
            }
        }
        
        return AppUtils.decodeBitmap(file, decodeOptions);
    }
    
    public PermissionManager getPermissionManager()
    {
        return permissionManager;
    }
    
    public REService getService()
    {
        return service;
    }
    
    public boolean isActivityResumed()
    {
        return resumed;
    }
    
    /**
     * Does nothing while no controller exists, for example before binding completes or after
     * closeController.
     */
    public void sendBundleToController(final int origin, @NonNull final Bundle bundle, final boolean deepLinkCase)
    {
        if (contentController != null)
            contentController.handleBundle(origin, bundle, deepLinkCase);
    }
    
    public void queueResult(final ActivityResult result)
    {
        // Hands the result to the dispatcher's enqueue method; deliverResult instead dispatches at
        // once.
        dispatcher.enqueue(result);
    }
    
    /**
     * Prepares an output file, stores the expected type, cropping flag and path, then starts the
     * camera with request code 10. Any failure shows an internal-error toast instead.
     */
    public void startCameraCapture(final int type, final boolean crop)
    {
        try
        {
            final File dir = getImageDirectory();
            if (dir != null && !dir.isDirectory())
            {
                if (!dir.mkdirs())
                    throw new RuntimeException("Could not create dir: " + dir);
            }
            
            // createTempFile picks a unique name, and deleting the file leaves only that name for
            // the camera app to write to through the Uri from AppContext.
            final File newFile = File.createTempFile("image", ".png", dir);
            newFile.delete();
            
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppContext.getUriForFile(this, newFile));
            
            // These keys are written before launching so handleImageResult can find them when the
            // result arrives.
            AppUtils.putInt(this, "UIState", "ActivityResultExpectedPictureType", type);
            AppUtils.putBoolean(this, "UIState", "ActivityResultExpectedCropping", crop);
            AppUtils.putString(this, "UIState", "ActivityResultFileAbsPath", newFile.getAbsolutePath());
            
            startActivityForResult(cameraIntent, 10);
            
        } catch (final Throwable thr)
        {
            thr.printStackTrace();
            
            AppUtils.showToast(this, R.string.internal_error);
        }
    }
    
    @Override
    protected void attachBaseContext(final Context newBase)
    {
        // Every base context is wrapped with the locale from AppConfig before the activity uses
        // it.
        super.attachBaseContext(AppUtils.wrapContext(newBase, AppConfig.getLocale(newBase)));
    }
    
    @Override
    protected void onViewInflated(@Nullable final View view)
    {
        super.onViewInflated(view);
        
        if (view == null)
            return;
        
        if (view.getId() == R.id.component_header_container)
        {
            // color the header by the current theme
            view.setBackgroundColor(ThemeUtils.getHeaderColor(view.getContext()));
            
        } else if (view instanceof MainViewBottomTab)
            ((MainViewBottomTab) view).applyTheme();
    }
    
    @NonNull
    @Override
    public LayoutInflater getLayoutInflater()
    {
        // Each inflater handed out is wrapped by ViewSetup, which installs its own setup in
        // onCreate.
        return ViewSetup.wrapInflater(this, super.getLayoutInflater());
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // super runs first; the result then goes through dispatchActivityResult, which ignores it
        // after destruction.
        dispatchActivityResult(requestCode, data);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed()
    {
        // With no controller, back finishes at once; otherwise the controller decides and runs the
        // given runnable when the activity should finish.
        if (contentController == null)
            this.finish();
        else
        {
            final Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    finish();
                }
            };
            
            contentController.handleBackPressed(runnable);
        }
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // From Android M on, the status bar gets the app's background color and light-status-bar
        // icons; this is done before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            final Window window = getWindow();
            
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            
            // set the status bar color
            window.setStatusBarColor(AppUtils.getColor(this, R.color.app_system_status_bar_background_color));
            
            final View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        
        /*
         * Configure components
         */
        permissionManager = new PermissionManager(this);
        
        ViewSetup.install(this);
        
        // Log output goes to Logcat, using error level for error events and info level for all
        // others.
        LogConfig.tag = AppConfig.getEnvironment(this);
        LogConfig.listener = new LogConfig.Listener()
        {
            @Override
            public void onLog(final LogConfig.LogEvent e)
            {
                if (e.isError)
                    Log.e(e.level.name(), e.message);
                else
                    Log.i(e.level.name(), e.message);
            }
        };
        
        // The permission manager, view setup and logging are configured before super.onCreate so
        // they are in place during the base class's creation.
        super.onCreate(savedInstanceState);
        
        // A nonzero status shows the update dialog and skips starting and binding the service, so
        // no content is ever built.
        final int playServicesStatus = com.google.android.gms.common.a_2.l().f(this);
        if (0 != playServicesStatus)
        {
            showPlayServicesUpdateDialog();
            return;
        }
        
        // start service
        startService(new Intent(this, REService.class));
        
        // bind to the service
        serviceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(final ComponentName className, final IBinder service)
            {
                // A connection that arrives after destruction is unbound immediately instead of
                // building content.
                if (destroyed)
                {
                    unbindService(this);
                    return;
                }
                
                MainActivity.this.service = ((REService.LocalBinder) service).getService();
                
                initAfterBind();
            }
            
            @Override
            public void onServiceDisconnected(final ComponentName className)
            {
            }
        };
        
        /*
         * Try to bind up to 3 times.
         */
        int index;
        // Binding is tried up to three times; index reaches 3 only when every attempt fails, and
        // the activity then finishes.
        for (index = 0; index < 3; index++)
        {
            final boolean bound = bindService(new Intent(this, REService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            if (bound)
                break;
        }
        
        if (3 == index)
            finish();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Set before cleanup so any callback racing with it sees the instance as dead.
        destroyed = true;
        
        if (service != null)
            service.setMainActivity(null);
        
        closeController(false, false);
        
        if (serviceConnection != null)
            unbindService(serviceConnection);
        
        // Releasing the turn and waking all waiters lets the next instance's queued runnable
        // proceed.
        synchronized (createDestroyLock)
        {
            createDestroyReady = true;
            createDestroyLock.notifyAll();
        }
    }
    
    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        
        // A deep link consumes the intent; otherwise it is checked as a notification click.
        if (handleDeepLink(intent))
            return;
        
        handleNotificationClick(intent);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        resumed = false;
        
        // The dispatcher and, when bound, the service's activity tracker both learn of the pause.
        dispatcher.setResumed(resumed);
        
        final REService service = getService();
        if (null != service)
            service.getActivityTracker().onActivityPaused();
    }
    
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        permissionManager.onRequestResult(requestCode, permissions, grantResults);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        resumed = true;
        
        dispatcher.setResumed(resumed);
    }
    
    public void resetContent()
    {
        // Runs on the UI thread; the controller is closed as a user action and rebuilt with a null
        // intent, so no deep link or extras are replayed.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                closeController(true, false);
                
                initContent(null);
            }
        });
    }
    
    public void shutdownApp(@NonNull final Runnable onClose)
    {
        // The controller is closed with the system-exit flag, the caller's callback runs, the
        // service is stopped and the process exits, in that order.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                closeController(true, true);
                
                onClose.run();
                
                getService().stopSelf();
                
                System.exit(0);
            }
        });
    }
    
    public void deliverResult(final ActivityResult result)
    {
        dispatcher.dispatchImmediately(result);
    }
    
    @Override
    public void setContentView(final int layoutResID)
    {
        // Inflation is bracketed with begin and end calls to ViewSetup.
        ViewSetup.beginLayoutInflate();
        super.setContentView(layoutResID);
        ViewSetup.endLayoutInflate();
    }
    
    public boolean hasCameraApp()
    {
        final PackageManager packageManager = this.getPackageManager();
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity answers the image-capture intent with the default-match
        // flag.
        final boolean isIntentSafe = activities.size() > 0;
        
        return isIntentSafe;
    }
    
    public void startGalleryPick(final int type, final boolean crop)
    {
        try
        {
            final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            
            // Unlike the camera flow, no path is stored here; handleImageResult writes it after
            // copying the picked image.
            AppUtils.putInt(this, "UIState", "ActivityResultExpectedPictureType", type);
            AppUtils.putBoolean(this, "UIState", "ActivityResultExpectedCropping", crop);
            
            startActivityForResult(galleryIntent, 11);
            
        } catch (final Throwable thr)
        {
            AppUtils.showToast(this, R.string.internal_error);
            
            thr.printStackTrace();
        }
    }
    
    @Nullable
    public AppContext getContentController()
    {
        return contentController;
    }
    
}
