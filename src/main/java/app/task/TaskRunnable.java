/*
 * Packs an integer selector with two untyped references, so that many unrelated deferred jobs can
 * be posted to executors, handlers and dispatchers as one Runnable type. run() switches on kind
 * and casts target and payload to the types that branch expects, so whoever builds an instance
 * must pair the right kind with the right objects or a ClassCastException follows. The branches
 * cover billing-call timeouts, a bounded dispatcher worker loop, messenger IPC connection and
 * request timeouts, token refresh, analytics consent, session and trigger work, service-connection
 * callbacks and job completion. Kind 18 runs a long measurement start-up sequence that builds
 * several components in a fixed order. Each component it finishes adds one to a shared counter,
 * which is then compared against the expected total.
 */
package app.task;

import app.prefs.editor.EditorHolder;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzdh;
import com.google.android.gms.internal.measurement.zzih;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.b_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzju;
import com.google.android.gms.measurement.internal.zzjw;
import com.google.android.gms.measurement.internal.zzov;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import billing.ResultCodes;
import billing.ResultInfo;
import billing.CustomiseStyleEvent;

import util.RuntimeChecks;

import queue.QueueHolder;
import queue.QueueItem;

import health.LocationDotColorPicker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import coroutines.ExceptionReporter;
import coroutines.PendingContinuation;
import coroutines.SignOutContent;

import dispatch.DispatcherUtils;
import dispatch.LimitedDispatcher;

import app.analytics2.AppConfig;
import app.analytics2.AppIdResolver;
import app.analytics2.AppMeasurementImpl;
import app.analytics2.AppMetadata;
import app.analytics2.AppPreferences;
import app.analytics2.ComponentHolder;
import app.analytics2.ConfigKey;
import app.analytics2.ConfigKeys;
import app.analytics2.ConnectionHolder;
import app.analytics2.ConsentSettings;
import app.analytics2.ConsentState;
import app.analytics2.ConsentTask;
import app.analytics2.DeferredDeepLinkHandler;
import app.analytics2.DiagnosticLogger;
import app.analytics2.EventInterceptor;
import app.analytics2.EventValidator;
import app.analytics2.JobSchedulerHelper;
import app.analytics2.JobServiceHandler;
import app.analytics2.LogWriter;
import app.analytics2.MeasurementService;
import app.analytics2.MetadataLoader;
import app.analytics2.PrefChangeListener;
import app.analytics2.ProxyComponent;
import app.analytics2.ScheduledAction;
import app.analytics2.ScreenRecord;
import app.analytics2.ScreenTask;
import app.analytics2.ScreenTracker;
import app.analytics2.ServiceContainer;
import app.analytics2.ServiceWrapper;
import app.analytics2.StartupParams;
import app.analytics2.TaskBase;
import app.analytics2.TaskCallback;
import app.analytics2.TaskDispatcher;
import app.analytics2.TimestampPreference;
import app.analytics2.UploadTask;

import activityrequest.ActivityRequest;
import registry.AppRegistry;
import app.wrapper.TaggedHolder;
import app.wrapper2.DelegatingWrapper;
import common.PackageWrapper;
import interceptor.InterceptorAdapter;
import jobs.JobCallback;
import messenger.ServiceClient;
import messenger.ServiceDispatchTask;
import messenger.ServiceRequest;
import auth.TokenRefresher;
import ipc.ServiceBinder;

/**
 * Runs one of several deferred operations, selected by {@link #kind}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Selects the branch in run(). Values 0 to 28 each have their own case, and any other value
    * falls to the default job-finished branch.
    */
   public final int kind;
   /**
    * Interpreted per kind. For example, it is a Future's timeout callback in case 3, a
    * LimitedDispatcher in case 11 and a ScreenTracker in case 26.
    */
   public final Object target;
   /**
    * Not final because case 11 overwrites it with the next queued task, so the same instance can
    * be re-dispatched carrying its current work.
    */
   public Object payload;

   /**
    * Stores the three values as given, with no checks. The kind alone decides how target and
    * payload are later cast.
    */
   public TaskRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * The boolean is not stored. In this overload payload comes before target, the reverse of the
    * three-argument constructor above, so callers must pass them in this order.
    */
   public TaskRunnable(int kind, Object payload, boolean unused, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Fixes the kind at 17, whose branch reads target as the request and payload as the service.
    * The third argument is not stored.
    */
   public TaskRunnable(ActivityRequest request, zzbr service, ActivityRequest other) {
      this.kind = 17;
      this.payload = service;
      this.target = request;
   }

   /**
    * Fixes the kind at 15. checkNotEmpty throws before anything is stored when the app name is
    * null or empty, so case 15 always has a name to look up the app with.
    */
   public TaskRunnable(TokenRefresher refresher, String appName) {
      this.kind = 15;
      this.target = refresher;
      Preconditions.checkNotEmpty(appName);
      this.payload = appName;
   }

   // Sets up the measurement components, app identity, consent defaults and stored app ids.
   private void initializeMeasurement() {
      // These casts assume kind 18 was built with the measurement instance as target and its
      // StartupParams as payload.
      AppMeasurementImpl measurement = (AppMeasurementImpl) this.target;
      StartupParams params = (StartupParams) this.payload;
      TaskDispatcher dispatcher = measurement.dispatcher;
      DiagnosticLogger logger = measurement.logger;
      AppPreferences prefs = measurement.prefs;
      EventValidator validator = measurement.validator;
      // The dispatcher must pass its own initialisation checks before any component below is
      // created.
      AppMeasurementImpl.ensureInit(dispatcher);
      dispatcher.checkInitialized();
      AppConfig config = measurement.config;
      ((AppMeasurementImpl) config.owner).getClass();
      MetadataLoader metadataLoader = new MetadataLoader(measurement);
      // The loader is started and stored before AppMetadata is created below.
      metadataLoader.start();
      measurement.metadata = metadataLoader;
      zzdh startupMetadata = params.startupMetadata;
      // Without startup metadata, the dynamite version passed to AppMetadata is 0.
      long dynamiteVersion = startupMetadata == null ? 0L : startupMetadata.zza;
      long startTime = params.startTime;
      AppMetadata appMetadata = new AppMetadata(measurement, startTime, dynamiteVersion);
      appMetadata.initialize();
      measurement.appMetadata = appMetadata;
      ProxyComponent proxy = new ProxyComponent(measurement);
      proxy.initialize();
      measurement.proxy = proxy;
      ScreenTracker screenTracker = new ScreenTracker(measurement);
      screenTracker.initialize();
      measurement.screenTracker = screenTracker;
      boolean validatorInitialized = validator.initialized;
      AppMeasurementImpl validatorOwner = (AppMeasurementImpl) validator.owner;
      // Each component here guards against a second initialisation by its initialized flag. The
      // same guard repeats below for prefs, the app identity and the job helper, and any of them
      // aborts the whole start-up with IllegalStateException.
      if (validatorInitialized) {
         throw new IllegalStateException("Can't initialize twice");
      }

      validator.checkInitialized();
      Random random = new SecureRandom();
      long randomId = random.nextLong();
      // Zero is treated as no id, so a zero draw is retried once. A second zero only adds a
      // warning before the value is stored.
      if (randomId == 0L) {
         randomId = random.nextLong();
         if (randomId == 0L) {
            DiagnosticLogger fallbackLogger = ((AppMeasurementImpl) validator.owner).logger;
            AppMeasurementImpl.ensureInit(fallbackLogger);
            fallbackLogger.warn.log("Utils falling back to Random for random id");
         }
      }

      validator.randomId.set(randomId);
      // Every component finished in this method increments the shared initCount. The total is
      // compared with expectedComponentCount further down.
      validatorOwner.initCount.incrementAndGet();
      validator.initialized = true;
      if (prefs.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }

      // Mode 0 is Context.MODE_PRIVATE, so the measurement preference file is private to the app.
      prefs.sharedPrefs = ((AppMeasurementImpl) prefs.owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
      // hasBeenOpened keeps the value read before the write below. It is therefore false only
      // during the first start after install or data clear, and true on every later start.
      prefs.hasBeenOpened = prefs.sharedPrefs.getBoolean("has_been_opened", false);
      if (!prefs.hasBeenOpened) {
         SharedPreferences.Editor editor = prefs.sharedPrefs.edit();
         editor.putBoolean("has_been_opened", true);
         editor.apply();
      }

      // A negative configured interval is clamped to 0. checkArgument below then rejects 0, so
      // anything but a positive interval makes start-up throw IllegalArgumentException.
      long healthInterval = Math.max(0L, ((Long) ConfigKeys.healthInterval.get(null)).longValue());
      LocationDotColorPicker healthMonitor = new LocationDotColorPicker();
      healthMonitor.prefs = prefs;
      Preconditions.checkNotEmpty("health_monitor");
      Preconditions.checkArgument(healthInterval > 0L);
      // All three keys share the health_monitor prefix, keeping the monitor's start time, count
      // and value together in the same preference file.
      healthMonitor.startKey = "health_monitor:start";
      healthMonitor.countKey = "health_monitor:count";
      healthMonitor.valueKey = "health_monitor:value";
      healthMonitor.interval = healthInterval;
      prefs.healthMonitor = healthMonitor;
      ((AppMeasurementImpl) prefs.owner).initCount.incrementAndGet();
      prefs.initialized = true;

      AppMetadata identity = measurement.appMetadata;
      if (identity.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }

      AppMeasurementImpl identityOwner = (AppMeasurementImpl) identity.owner;
      AppConfig ownerConfig = identityOwner.config;
      DiagnosticLogger ownerLogger = identityOwner.logger;
      AppMeasurementImpl.ensureInit(ownerLogger);
      ownerLogger.verbose.logWithValues(identity.sdkVersion, "sdkVersion bundled with app, dynamiteVersion", identity.dynamiteVersion);
      Context appContext = identityOwner.context;
      String packageName = appContext.getPackageName();
      PackageManager packageManager = appContext.getPackageManager();
      // These defaults survive when the lookups below fail. An IllegalArgumentException from
      // getInstallerPackageName leaves the installer as "unknown".
      String installerName = "unknown";
      String versionName = "Unknown";
      String appName;
      int versionCode;
      if (packageManager != null) {
         try {
            installerName = packageManager.getInstallerPackageName(packageName);
         } catch (IllegalArgumentException e) {
            AppMeasurementImpl.ensureInit(ownerLogger);
            ownerLogger.errors.logWithValue(DiagnosticLogger.wrapAppId(packageName), "Error retrieving app installer package name. appId");
         }

         // A null installer is recorded as "manual_install", and the store package named here
         // becomes an empty string. Any other installer package is kept as returned.
         if (installerName == null) {
            installerName = "manual_install";
         } else if ("com.android.vending".equals(installerName)) {
            installerName = "";
         }

         try {
            // Integer.MIN_VALUE is used throughout this block as the version code meaning unknown.
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            if (packageInfo != null) {
               CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
               if (!TextUtils.isEmpty(applicationLabel)) {
                  appName = applicationLabel.toString();
               } else {
                  appName = "Unknown";
               }

               versionName = packageInfo.versionName;
               versionCode = packageInfo.versionCode;
            } else {
               appName = "Unknown";
               versionName = "Unknown";
               versionCode = Integer.MIN_VALUE;
            }
         } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException, versionName keeps its default of "Unknown".
            appName = "Unknown";
            AppMeasurementImpl.ensureInit(ownerLogger);
            ownerLogger.errors.logWithValues(DiagnosticLogger.wrapAppId(packageName), "Error retrieving package info. appId, appName", appName);
            versionCode = Integer.MIN_VALUE;
         }
      } else {
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.errors.logWithValue(DiagnosticLogger.wrapAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
         appName = "Unknown";
         versionName = "Unknown";
         versionCode = Integer.MIN_VALUE;
      }

      identity.packageName = packageName;
      identity.installerPackage = installerName;
      identity.versionName = versionName;
      identity.versionCode = versionCode;
      identity.appName = appName;
      // The install timestamp is always reset to 0 here.
      identity.installTimestamp = 0L;
      ConfigKey ignoreAdmobKey = ConfigKeys.ignoreAdmobAppId;
      // True only when the ignore flag is off, an app id exists and appSource equals "am". Because
      // the first clause already requires the flag to be off, the ternary always yields appSource
      // when it is reached.
      boolean useAdmobAppId = !ownerConfig.isEnabled(null, ignoreAdmobKey) && !TextUtils.isEmpty(identityOwner.getAppId())
            && "am".equals(ownerConfig.isEnabled(null, ignoreAdmobKey) ? null : identityOwner.appSource);
      // Here scionState only chooses a log message. Values 2, 5 and any unknown value reach the
      // default branch. The value 0 is checked again below to log the enabled app id.
      int scionState = identityOwner.getScionState();
      String resourcePackageName = identityOwner.resourcePackageName;
      switch (scionState) {
      case 0:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.verbose.log("App measurement collection enabled");
         break;
      case 1:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.notice.log("App measurement deactivated via the manifest");
         break;
      case 3:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.notice.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
         break;
      case 4:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.notice.log("App measurement disabled via the manifest");
         break;
      case 6:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
         break;
      case 7:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.notice.log("App measurement disabled via the global data collection setting");
         break;
      case 8:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.notice.log("App measurement disabled due to denied storage consent");
         break;
      default:
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.notice.log("App measurement disabled");
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.info.log("Invalid scion state in identity");
         break;
      }

      // Both ids start empty. The admob id is seeded from the app id only when useAdmobAppId
      // holds, and the resource lookup below may replace it.
      identity.googleAppId = "";
      identity.admobAppId = "";
      if (useAdmobAppId) {
         identity.admobAppId = identityOwner.getAppId();
      }

      try {
         // If this throws IllegalStateException, googleAppId stays empty and admobAppId keeps its
         // earlier value, because the catch only logs.
         String googleAppId = AppIdResolver.getGoogleAppId(appContext, resourcePackageName);
         identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
         if (!ownerConfig.isEnabled(null, ignoreAdmobKey) && !TextUtils.isEmpty(googleAppId)) {
            Resources resources = appContext.getResources();
            // The resource is looked up in the given resource package, or in the resolved one when
            // that is empty. getIdentifier returns 0 when no resource matches.
            int identifier = resources.getIdentifier("admob_app_id", "string",
                  TextUtils.isEmpty(resourcePackageName) ? AppIdResolver.getResourcePackageName(appContext) : resourcePackageName);
            String admobAppId;
            if (identifier != 0) {
               try {
                  admobAppId = resources.getString(identifier);
               } catch (Resources.NotFoundException e) {
                  admobAppId = null;
               }
            } else {
               admobAppId = null;
            }

            // This overwrites any id set from getAppId() above, even with null when no
            // admob_app_id string resource exists.
            identity.admobAppId = admobAppId;
         }

         if (scionState == 0) {
            AppMeasurementImpl.ensureInit(ownerLogger);
            ownerLogger.verbose.logWithValues(identity.packageName, "App measurement enabled for app package, google app id",
                  TextUtils.isEmpty(identity.googleAppId) ? identity.admobAppId : identity.googleAppId);
         }
      } catch (IllegalStateException e) {
         AppMeasurementImpl.ensureInit(ownerLogger);
         ownerLogger.errors.logWithValues(DiagnosticLogger.wrapAppId(packageName), "Fetching Google App Id failed with exception. appId", e);
      }

      identity.safelistedEvents = null;
      AppMeasurementImpl configOwner = (AppMeasurementImpl) ownerConfig.owner;
      Preconditions.checkNotEmpty("analytics.safelisted_events");
      // The metadata entry is expected to hold the resource id of a string array. A null bundle or
      // a missing key leaves the safelist unset.
      BaseBundle metaData = ownerConfig.getMetaData();
      Integer safelistResource;
      if (metaData == null) {
         DiagnosticLogger metadataLogger = configOwner.logger;
         AppMeasurementImpl.ensureInit(metadataLogger);
         metadataLogger.errors.log("Failed to load metadata: Metadata bundle is null");
         safelistResource = null;
      } else if (metaData.containsKey("analytics.safelisted_events")) {
         safelistResource = metaData.getInt("analytics.safelisted_events");
      } else {
         safelistResource = null;
      }

      List safelistedEvents;
      if (safelistResource != null) {
         try {
            // A missing resource is caught and logged, so a wrong resource id only leaves the
            // safelist null.
            String[] events = configOwner.context.getResources().getStringArray(safelistResource);
            if (events != null) {
               safelistedEvents = Arrays.asList(events);
            } else {
               safelistedEvents = null;
            }
         } catch (Resources.NotFoundException e) {
            DiagnosticLogger metadataLogger = configOwner.logger;
            AppMeasurementImpl.ensureInit(metadataLogger);
            metadataLogger.errors.logWithValue(e, "Failed to load string array from metadata: resource not found");
            safelistedEvents = null;
         }
      } else {
         safelistedEvents = null;
      }

      if (safelistedEvents != null) {
         if (safelistedEvents.isEmpty()) {
            AppMeasurementImpl.ensureInit(ownerLogger);
            ownerLogger.warning.log("Safelisted event list is empty. Ignoring");
         } else {
            // The list is only kept when every entry is a valid event name.
            boolean allValid = true;
            Iterator iterator = safelistedEvents.iterator();
            while (iterator.hasNext()) {
               String event = (String) iterator.next();
               EventValidator ownerValidator = identityOwner.validator;
               AppMeasurementImpl.ensureNonNull(ownerValidator);
               // The first invalid name stops the scan, and the whole list is then discarded.
               if (!ownerValidator.checkEventName("safelisted event", event)) {
                  allValid = false;
                  break;
               }
            }

            if (allValid) {
               identity.safelistedEvents = safelistedEvents;
            }
         }
      }

      if (packageManager != null) {
         // consentFlag is 1 for an instant app and 0 otherwise, including when there is no
         // PackageManager.
         identity.consentFlag = DelegatingWrapper.isInstantApp(appContext) ? 1 : 0;
      } else {
         identity.consentFlag = 0;
      }

      ((AppMeasurementImpl) identity.owner).initCount.incrementAndGet();
      identity.initialized = true;
      JobSchedulerHelper jobHelper = new JobSchedulerHelper(measurement);
      jobHelper.initialize();
      measurement.jobHelper = jobHelper;
      if (jobHelper.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }

      // The scheduler is fetched by the "jobscheduler" service name, which is the value of
      // Context.JOB_SCHEDULER_SERVICE.
      jobHelper.scheduler = (JobScheduler) ((AppMeasurementImpl) jobHelper.owner).context.getSystemService("jobscheduler");
      ((AppMeasurementImpl) jobHelper.owner).initCount.incrementAndGet();
      jobHelper.initialized = true;
      AppMeasurementImpl.ensureInit(logger);
      LogWriter debug = logger.debug;
      LogWriter notice = logger.notice;
      LogWriter verbose = logger.verbose;
      LogWriter errors = logger.errors;
      config.getVersion();
      // The logged version is a fixed constant and is not read from config.getVersion() on the
      // line above.
      notice.logWithValue(119002L, "App measurement initialized, version");
      AppMeasurementImpl.ensureInit(logger);
      notice.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
      String debugAppId = appMetadata.getAppIdForDebug();
      // Both debug-mode hints are skipped when a debug tag is already set. Which hint is shown
      // depends on whether the app id matches the configured debug app.
      if (TextUtils.isEmpty(measurement.debugTag)) {
         if (validator.isDebugApp(debugAppId, config.debugApp)) {
            AppMeasurementImpl.ensureInit(logger);
            notice.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
         } else {
            AppMeasurementImpl.ensureInit(logger);
            notice.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                  .concat(String.valueOf(debugAppId)));
         }
      }

      AppMeasurementImpl.ensureInit(logger);
      debug.log("Debug-level message logging enabled");
      int expectedCount = measurement.expectedComponentCount;
      AtomicInteger initCount = measurement.initCount;
      // A mismatch is only logged. Start-up carries on even when some component never incremented
      // the counter.
      if (expectedCount != initCount.get()) {
         AppMeasurementImpl.ensureInit(logger);
         errors.logWithValues(measurement.expectedComponentCount, "Not all components initialized", initCount.get());
      }

      measurement.started = true;
      long creationTimestamp = measurement.creationTimestamp;
      b_2 frontend = measurement.measurementService;
      AppMeasurementImpl.ensureInit(dispatcher);
      dispatcher.checkInitialized();
      ConfigKey clientUploadKey = ConfigKeys.clientUploadEnabled;
      boolean uploadEligible;
      // Upload eligibility requires both the client-upload flag and the job helper reporting the
      // eligible status.
      if (config.isEnabled(null, clientUploadKey)) {
         AppMeasurementImpl.ensureSet(measurement.jobHelper);
         uploadEligible = measurement.jobHelper.getUploadEligibility() == zzih.CLIENT_UPLOAD_ELIGIBLE;
      } else {
         uploadEligible = false;
      }

      zzqr.zzb();
      boolean triggersAvailable = false;
      if (config.isEnabled(null, ConfigKeys.triggerUrisEnabled)) {
         validator.checkInitialized();
         // Triggers count as available only when the status is exactly 1.
         triggersAvailable = validator.getTriggerApiStatus() == 1L;
      }

      // The app receiver is registered when either triggers or client upload applies. It always
      // listens for the triggers action, and listens for the batches action only when client
      // upload is enabled.
      if (triggersAvailable || uploadEligible) {
         validator.checkInitialized();
         IntentFilter filter = new IntentFilter();
         filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
         if (validatorOwner.config.isEnabled(null, clientUploadKey)) {
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
         }

         zzw appReceiver = new zzw(validatorOwner);
         ContextCompat.registerReceiver(validatorOwner.context, appReceiver, filter, 2);
         DiagnosticLogger receiverLogger = validatorOwner.logger;
         AppMeasurementImpl.ensureInit(receiverLogger);
         receiverLogger.debug.log("Registered app receiver");
         // An upload is scheduled with the configured delay only on the client-upload path, not
         // for triggers alone.
         if (uploadEligible) {
            AppMeasurementImpl.ensureSet(measurement.jobHelper);
            measurement.jobHelper.scheduleUpload((Long) ConfigKeys.uploadDelay.get(null));
         }
      }

      EditorHolder appInstanceIdPref = prefs.appInstanceIdPref;
      ConsentState storedConsent = prefs.getConsentState();
      int storedSource = storedConsent.source;
      zzju adStorageDefault = config.getManifestConsent("google_analytics_default_allow_ad_storage", false);
      zzju analyticsStorageDefault = config.getManifestConsent("google_analytics_default_allow_analytics_storage", false);
      zzju uninitialized = zzju.UNINITIALIZED;
      zzjw analyticsStorage = zzjw.ANALYTICS_STORAGE;
      ConsentState consentToApply = null;
      // Consent defaults are chosen in three tiers. Manifest defaults with source -10 apply when
      // either storage default is set and may override the stored source, which reads as 100 when
      // none is stored. Failing that, when a google app id exists and the stored source is one of
      // 0, 10, 30 or 40, a source -10 state goes to frontend.E. Failing that, the startup bundle
      // supplies source 30 consent.
      if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized)
            && ConsentState.canOverride(-10, prefs.getPrefs().getInt("consent_source", 100))) {
         EnumMap consentMap = new EnumMap<>(zzjw.class);
         consentMap.put(zzjw.AD_STORAGE, adStorageDefault);
         consentMap.put(analyticsStorage, analyticsStorageDefault);
         consentToApply = new ConsentState(consentMap, -10);
      } else if (!TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId())
            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         frontend.E(new ConsentState(-10), false);
      } else if (!config.isEnabled(null, ConfigKeys.ignoreAdmobAppId) && TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId())
            && startupMetadata != null) {
         Bundle startupConsent = startupMetadata.zzg;
         if (startupConsent != null && ConsentState.canOverride(30, prefs.getPrefs().getInt("consent_source", 100))) {
            ConsentState bundleConsent = ConsentState.fromBundle(30, startupConsent);
            // Only applied when at least one state is set.
            Iterator iterator = bundleConsent.states.values().iterator();
            while (iterator.hasNext()) {
               if ((zzju) iterator.next() != uninitialized) {
                  consentToApply = bundleConsent;
                  break;
               }
            }
         }
      }

      // When no new consent was chosen, the stored state is passed on instead, so the value handed
      // to frontend.D below is never null.
      if (consentToApply != null) {
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         frontend.E(consentToApply, true);
      } else {
         consentToApply = storedConsent;
      }

      AppMeasurementImpl.ensureNonNullConsent(frontend);
      AppMeasurementImpl frontendOwner = (AppMeasurementImpl) frontend.a;
      frontend.D(consentToApply);
      prefs.checkInitialized();
      // The DMA settings have their own stored source, separate from the storage consent source
      // used above. That source governs the three-tier choice that follows.
      int dmaSource = ConsentSettings.parse(prefs.getPrefs().getString("dma_consent_settings", null)).source;
      zzju adPersonalization = config.getManifestConsent("google_analytics_default_allow_ad_personalization_signals", true);
      // The ad personalization default from the manifest is only logged here. It is not applied as
      // consent.
      if (adPersonalization != uninitialized) {
         AppMeasurementImpl.ensureInit(logger);
         verbose.logWithValue(adPersonalization, "Default ad personalization consent from Manifest");
      }

      zzju adUserData = config.getManifestConsent("google_analytics_default_allow_ad_user_data", true);
      // This repeats the storage-consent tiers for ad user data. A manifest default is used when
      // set and allowed to override, then a source -10 default when an app id exists and the
      // stored DMA source is 0 or 30, and otherwise the startup bundle.
      if (adUserData != uninitialized && ConsentState.canOverride(-10, dmaSource)) {
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         EnumMap dmaMap = new EnumMap<>(zzjw.class);
         dmaMap.put(zzjw.AD_USER_DATA, adUserData);
         frontend.C(new ConsentSettings(dmaMap, -10, null, null), true);
      } else if (!TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         frontend.C(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
      } else {
         if (TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId()) && startupMetadata != null) {
            Bundle startupConsent = startupMetadata.zzg;
            if (startupConsent != null && ConsentState.canOverride(30, dmaSource)) {
               ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, startupConsent);
               Iterator iterator = bundleSettings.states.values().iterator();
               while (iterator.hasNext()) {
                  if ((zzju) iterator.next() != uninitialized) {
                     AppMeasurementImpl.ensureNonNullConsent(frontend);
                     frontend.C(bundleSettings, true);
                     break;
                  }
               }
            }
         }

         if (TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId()) && startupMetadata != null) {
            Bundle startupConsent = startupMetadata.zzg;
            // allow_personalized_ads is taken from the startup bundle only when no value is stored
            // yet, so an existing preference is never overwritten. It is stamped with the current
            // wall-clock time.
            if (startupConsent != null && prefs.personalizedAdsPref.get() == null) {
               Boolean allowPersonalizedAds = ConsentSettings.getAdPersonalization(startupConsent);
               if (allowPersonalizedAds != null) {
                  AppMeasurementImpl.ensureNonNullConsent(frontend);
                  String origin = startupMetadata.zze;
                  String value = allowPersonalizedAds.toString();
                  frontendOwner.clock.getClass();
                  frontend.F(origin, "allow_personalized_ads", value, false, System.currentTimeMillis());
               }
            }
         }
      }

      Boolean tcfEnabled = config.getManifestBoolean("google_analytics_tcf_data_enabled");
      // A missing manifest flag reads as null and counts as enabled. Only an explicit false skips
      // the TCF listener.
      if (tcfEnabled == null || tcfEnabled) {
         AppMeasurementImpl.ensureInit(logger);
         debug.log("TCF client enabled.");
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         frontend.k();
         DiagnosticLogger frontendLogger = frontendOwner.logger;
         AppMeasurementImpl.ensureInit(frontendLogger);
         frontendLogger.debug.log("Register tcfPrefChangeListener.");
         // The listener and its upload task are created once and reused. Later starts only
         // register the existing listener again on the default preferences.
         if (frontend.x == null) {
            frontend.y = new UploadTask(frontend, frontendOwner, 2);
            frontend.x = new PrefChangeListener(frontend);
         }

         AppPreferences frontendPrefs = frontendOwner.prefs;
         AppMeasurementImpl.ensureNonNull(frontendPrefs);
         frontendPrefs.getDefaultPrefs().registerOnSharedPreferenceChangeListener(frontend.x);
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         frontend.u();
      }

      TimestampPreference firstOpenTime = prefs.firstOpenTime;
      // The first open time is written only while it is 0. After that only the app id change below
      // resets it.
      if (firstOpenTime.get() == 0L) {
         AppMeasurementImpl.ensureInit(logger);
         verbose.logWithValue(creationTimestamp, "Persisting first open");
         firstOpenTime.set(creationTimestamp);
      }

      AppMeasurementImpl.ensureNonNullConsent(frontend);
      DeferredDeepLinkHandler deepLinks = frontend.u;
      // A deferred deep link is cleared only when deep links are supported and the stored link has
      // expired.
      if (deepLinks.isSupported() && deepLinks.isExpired()) {
         AppPreferences deepLinkPrefs = deepLinks.owner.prefs;
         AppMeasurementImpl.ensureNonNull(deepLinkPrefs);
         deepLinkPrefs.deferredDeepLinkPref.set(null);
      }

      // When uploading is impossible, the missing permissions and components are reported only if
      // measurement is enabled. A disabled instance logs nothing here.
      if (!measurement.canUpload()) {
         if (measurement.isEnabled()) {
            if (!validator.hasPermission("android.permission.INTERNET")) {
               AppMeasurementImpl.ensureInit(logger);
               errors.log("App is missing INTERNET permission");
            }

            if (!validator.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
               AppMeasurementImpl.ensureInit(logger);
               errors.log("App is missing ACCESS_NETWORK_STATE permission");
            }

            Context measurementContext = measurement.context;
            // Receiver and service checks are skipped for instant-app callers and on the service
            // side.
            if (!PackageWrapper.of(measurementContext).isCallerInstantApp() && !config.isServiceSide()) {
               if (!EventValidator.isReceiverEnabled(measurementContext)) {
                  AppMeasurementImpl.ensureInit(logger);
                  errors.log("AppMeasurementReceiver not registered/enabled");
               }

               if (!EventValidator.isServiceEnabled(measurementContext)) {
                  AppMeasurementImpl.ensureInit(logger);
                  errors.log("AppMeasurementService not registered/enabled");
               }
            }

            AppMeasurementImpl.ensureInit(logger);
            errors.log("Uploading is not possible. App measurement disabled");
         }
      } else {
         // Id bookkeeping runs only when there is a google app id, or an admob id that is not
         // ignored.
         if (!TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId())
               || !config.isEnabled(null, ConfigKeys.ignoreAdmobAppId) && !TextUtils.isEmpty(measurement.getAppMetadata().getAdmobAppId())) {
            ConfigKey storedIdsKey = ConfigKeys.ignoreAdmobAppId;
            boolean appIdChanged;
            // With admob ids ignored, a change means both google ids are non-empty and differ. For
            // example, stored "x" and current "y" count as a change, while an empty stored id
            // never does.
            if (config.isEnabled(null, storedIdsKey)) {
               String googleAppId = measurement.getAppMetadata().getGoogleAppId();
               prefs.checkInitialized();
               String storedGoogleAppId = prefs.getPrefs().getString("gmp_app_id", null);
               boolean googleAppIdEmpty = TextUtils.isEmpty(googleAppId);
               boolean storedEmpty = TextUtils.isEmpty(storedGoogleAppId);
               if (!googleAppIdEmpty && !storedEmpty) {
                  Preconditions.checkNotNull(googleAppId);
                  appIdChanged = !googleAppId.equals(storedGoogleAppId);
               } else {
                  appIdChanged = false;
               }
            } else {
               String googleAppId = measurement.getAppMetadata().getGoogleAppId();
               prefs.checkInitialized();
               String storedGoogleAppId = prefs.getPrefs().getString("gmp_app_id", null);
               String admobAppId = measurement.getAppMetadata().getAdmobAppId();
               prefs.checkInitialized();
               appIdChanged = validator.hasAppIdChanged(googleAppId, storedGoogleAppId, admobAppId, prefs.getPrefs().getString("admob_app_id", null));
            }

            // On an id change, every preference is cleared except measurement_enabled, which is
            // read before the clear and written back afterwards. Storage is then reset, the
            // tracker reconnected, first open reset to the creation time and the app instance id
            // dropped.
            if (appIdChanged) {
               AppMeasurementImpl.ensureInit(logger);
               notice.log("Rechecking which service to use due to a GMP App Id change");
               prefs.checkInitialized();
               prefs.checkInitialized();
               Boolean measurementEnabled;
               if (prefs.getPrefs().contains("measurement_enabled")) {
                  measurementEnabled = prefs.getPrefs().getBoolean("measurement_enabled", true);
               } else {
                  measurementEnabled = null;
               }

               SharedPreferences.Editor editor = prefs.getPrefs().edit();
               editor.clear();
               editor.apply();
               if (measurementEnabled != null) {
                  prefs.checkInitialized();
                  SharedPreferences.Editor enabledEditor = prefs.getPrefs().edit();
                  enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                  enabledEditor.apply();
               }

               measurement.getStorage().resetData();
               measurement.screenTracker.disconnect();
               measurement.screenTracker.connect();
               firstOpenTime.set(creationTimestamp);
               appInstanceIdPref.set(null);
            }

            // The current ids are always stored for comparison on the next start. The admob id is
            // stored as null while admob ids are ignored.
            String googleAppId = measurement.getAppMetadata().getGoogleAppId();
            prefs.checkInitialized();
            SharedPreferences.Editor editor = prefs.getPrefs().edit();
            editor.putString("gmp_app_id", googleAppId);
            editor.apply();
            if (config.isEnabled(null, storedIdsKey)) {
               prefs.checkInitialized();
               SharedPreferences.Editor admobEditor = prefs.getPrefs().edit();
               admobEditor.putString("admob_app_id", null);
               admobEditor.apply();
            } else {
               String admobAppId = measurement.getAppMetadata().getAdmobAppId();
               prefs.checkInitialized();
               SharedPreferences.Editor admobEditor = prefs.getPrefs().edit();
               admobEditor.putString("admob_app_id", admobAppId);
               admobEditor.apply();
            }
         }

         // Without analytics storage consent, the cached app instance id is discarded before it is
         // passed on.
         if (!prefs.getConsentState().isGranted(analyticsStorage)) {
            appInstanceIdPref.set(null);
         }

         AppMeasurementImpl.ensureNonNullConsent(frontend);
         String appInstanceId = appInstanceIdPref.get();
         // The possibly cleared id is handed to the frontend, so the frontend gets null whenever
         // consent is missing.
         frontend.j.set(appInstanceId);
         try {
            // Only the presence of this class on the class path is probed. When it is absent, any
            // stored feature rollouts are cleared with a warning.
            validatorOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
         } catch (ClassNotFoundException e) {
            EditorHolder rolloutsPref = prefs.featureRolloutsPref;
            if (!TextUtils.isEmpty(rolloutsPref.get())) {
               AppMeasurementImpl.ensureInit(logger);
               logger.warn.log("Remote config removed with active feature rollouts");
               rolloutsPref.set(null);
            }
         }

         if (!TextUtils.isEmpty(measurement.getAppMetadata().getGoogleAppId())
               || !config.isEnabled(null, ConfigKeys.ignoreAdmobAppId) && !TextUtils.isEmpty(measurement.getAppMetadata().getAdmobAppId())) {
            boolean enabled = measurement.isEnabled();
            SharedPreferences sharedPrefs = prefs.sharedPrefs;
            // Deferred collection is set to the opposite of enabled only when neither the
            // preference file nor the config already has a setting. A null preference file counts
            // as having none.
            if ((sharedPrefs == null ? true : !sharedPrefs.contains("deferred_analytics_collection")) && !config.hasDeferredCollectionSetting()) {
               prefs.setDeferredCollection(!enabled);
            }

            if (enabled) {
               AppMeasurementImpl.ensureNonNullConsent(frontend);
               frontend.q();
            }

            ServiceContainer serviceContainer = measurement.serviceContainer;
            AppMeasurementImpl.ensureNonNullConsent(serviceContainer);
            // After the activity monitor is reset, a fresh app instance id request is made and the
            // stored consent bundle is sent to the tracker.
            serviceContainer.activityMonitor.reset();
            measurement.getScreenTracker().requestAppInstanceId(new AtomicReference<>());
            measurement.getScreenTracker().updateConsent(prefs.consentBundlePref.read());
         }
      }

      zzqr.zzb();
      if (config.isEnabled(null, ConfigKeys.triggerUrisEnabled)) {
         validator.checkInitialized();
         if (validator.getTriggerApiStatus() == 1L) {
            long bootDelaySeconds = ((Integer) ConfigKeys.triggerBootDelaySeconds.get(null)).intValue();
            int jitter = new Random().nextInt(5000);
            measurement.clock.getClass();
            // The delay is the boot delay plus up to 5 s of jitter, minus time since boot, but
            // never under 500 ms. For example, with a 90 s boot delay, 2000 ms jitter and 30000 ms
            // uptime, the delay is 90000 + 2000 - 30000 = 62000 ms. After ten minutes of uptime
            // the result is negative, so 500 ms is used.
            long delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
            if (delay > 500L) {
               AppMeasurementImpl.ensureInit(logger);
               verbose.logWithValue(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
            }

            AppMeasurementImpl.ensureNonNullConsent(frontend);
            frontend.k();
            // The trigger task is created once, with kind 0, and rescheduled on later starts.
            if (frontend.o == null) {
               frontend.o = new UploadTask(frontend, frontendOwner, 0);
            }

            frontend.o.schedule(delay);
         }
      }

      // Start-up is marked complete last, so this flag is set only when every step above returned
      // without throwing.
      prefs.startupCompletePref.set(true);
   }

   @Override
   public final void run() {
      // Each case casts target and payload to fixed types, so a kind paired with the wrong objects
      // fails here with ClassCastException.
      switch (this.kind) {
      case 0:
         ((ComposableSingletons) this.target).connectivityManager.unregisterNetworkCallback((PerformQueryWithIdLambda) this.payload);
         return;
      case 1:
         ((ComposableSingletons) this.target).context.unregisterReceiver((PerformWriteLambda) this.payload);
         return;
      case 2: {
         com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
         com.revenuecat.purchases.google.usecase.c_2 listener = (com.revenuecat.purchases.google.usecase.c_2) this.target;
         client.getClass();
         // Kinds 2, 4, 5, 7 and 8 report the same timeout result. Each first calls client.C with
         // 24 and its own second number, then answers the waiting listener so the caller is not
         // left hanging.
         ResultInfo result = ResultCodes.serviceTimeout;
         client.C(24, 9, result);
         listener.a(result, zzco.zzl());
         return;
      }
      case 3: {
         Future future = (Future) this.payload;
         // The task is acted on only if it has not finished or been cancelled yet. cancel(true)
         // also interrupts it, and the optional callback runs only after the cancel.
         if (!future.isDone() && !future.isCancelled()) {
            Runnable onTimeout = (Runnable) this.target;
            future.cancel(true);
            zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
               onTimeout.run();
            }
         }

         return;
      }
      case 4: {
         com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
         com.revenuecat.purchases.google.usecase.d_2 listener = (com.revenuecat.purchases.google.usecase.d_2) this.target;
         client.getClass();
         ResultInfo result = ResultCodes.serviceTimeout;
         client.C(24, 11, result);
         listener.a(result, null);
         return;
      }
      case 5: {
         com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
         com.revenuecat.purchases.google.usecase.c_2 listener = (com.revenuecat.purchases.google.usecase.c_2) this.target;
         ResultInfo result = ResultCodes.serviceTimeout;
         client.C(24, 7, result);
         // This timeout passes an empty list rather than null to the listener.
         listener.b(result, new ArrayList<>());
         return;
      }
      case 6: {
         com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
         ResultInfo result = (ResultInfo) this.target;
         // Without a registered listener the result is only logged, not delivered.
         if ((CustomiseStyleEvent) client.e.d != null) {
            ((CustomiseStyleEvent) client.e.d).onPurchasesUpdated(result, null);
         } else {
            zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
         }

         return;
      }
      case 7: {
         com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
         com.revenuecat.purchases.google.usecase.a_2 listener = (com.revenuecat.purchases.google.usecase.a_2) this.target;
         ResultInfo result = ResultCodes.serviceTimeout;
         client.C(24, 3, result);
         listener.c(result);
         return;
      }
      case 8: {
         com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.payload;
         com.revenuecat.purchases.google.usecase.b_2 listener = (com.revenuecat.purchases.google.usecase.b_2) this.target;
         client.getClass();
         ResultInfo result = ResultCodes.serviceTimeout;
         client.C(24, 13, result);
         listener.a(result, null);
         return;
      }
      case 9:
         try {
            ((QueueHolder) this.target).queue.put((QueueItem) this.payload);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }

         return;
      case 10:
         ((PendingContinuation) this.target).resumeOn((SignOutContent) this.payload, Unit.INSTANCE);
         return;
      case 11:
         try {
            // Counts tasks run in this pass. It is never reset, so once it reaches 16 every later
            // task checks whether to yield.
            int processed = 0;
            while (true) {
               try {
                  ((Runnable) this.payload).run();
               } catch (Throwable e) {
                  // A failing task is reported and the loop continues, so one exception does not
                  // stop the worker.
                  ExceptionReporter.handle(EmptyCoroutineContext.INSTANCE, e);
               }

               Runnable next = ((LimitedDispatcher) this.target).nextTask();
               // Returning when the queue is empty ends this worker.
               if (next == null) {
                  return;
               }

               this.payload = next;
               // Yield back to the underlying dispatcher after a batch of tasks.
               if (++processed >= 16) {
                  LimitedDispatcher limited = (LimitedDispatcher) this.target;
                  // Once 16 tasks have run, the same runnable, already holding the next task, is
                  // re-dispatched on the underlying dispatcher when that dispatcher asks for it.
                  // Other work can then run in between. When it does not ask, the loop keeps going
                  // here.
                  if (DispatcherUtils.safeIsDispatchNeeded(limited.dispatcher, limited)) {
                     LimitedDispatcher current = (LimitedDispatcher) this.target;
                     DispatcherUtils.safeDispatch(current.dispatcher, current, this);
                     return;
                  }
               }
            }
         } catch (Throwable e) {
            LimitedDispatcher limited = (LimitedDispatcher) this.target;
            // If fetching or dispatching the next task throws, the running-worker count is lowered
            // under the worker lock before rethrowing, so the dispatcher does not count a dead
            // worker as running.
            synchronized (limited.workerLock) {
               LimitedDispatcher.runningWorkers.decrementAndGet(limited);
            }

            throw e;
         }
      case 12: {
         com.google.android.gms.maps3d.a_2 callback = (com.google.android.gms.maps3d.a_2) this.payload;
         callback.h.invoke();
         // A null target produces the message "onAuthenticationFailed: null" because of
         // String.valueOf.
         callback.e(new IllegalStateException("onAuthenticationFailed: ".concat(String.valueOf((String) this.target))));
         return;
      }
      case 13: {
         ServiceClient client = (ServiceClient) this.payload;
         IBinder binder = (IBinder) this.target;
         // The binder and state are changed together under the client's lock. A null binder or a
         // RemoteException while wrapping it fails the client and leaves state unchanged.
         synchronized (client) {
            if (binder == null) {
               client.fail("Null service connection");
            } else {
               try {
                  client.binder = new ServiceBinder(binder);
               } catch (RemoteException e) {
                  client.fail(e.getMessage());
                  return;
               }

               // Only after a successful wrap is state set to 2 and a dispatch task queued on the
               // host executor.
               client.state = 2;
               ((ScheduledExecutorService) client.host.executor).execute(new ServiceDispatchTask(client, 0));
            }
         }

         return;
      }
      case 14: {
         ServiceClient client = (ServiceClient) this.payload;
         int requestId = ((ServiceRequest) this.target).requestId;
         synchronized (client) {
            // If the response already arrived, the request is no longer pending and this timeout
            // does nothing. Otherwise it is removed, failed with a timeout, and the client checked
            // for idleness.
            ServiceRequest request = (ServiceRequest) client.pendingRequests.get(requestId);
            if (request != null) {
               Log.w("MessengerIpcClient", "Timing out request: " + requestId);
               client.pendingRequests.remove(requestId);
               request.fail(new zzt("Timed out waiting for response", null));
               client.checkIdle();
            }
         }

         return;
      }
      case 15: {
         FirebaseAuth auth = FirebaseAuth.getInstance(AppRegistry.getApp((String) this.payload));
         // Nothing happens when f is null. Otherwise b(true) is started, and its failure listener
         // holds this runnable under tag 17.
         if (auth.f != null) {
            Task task = auth.b(true);
            TokenRefresher.logger.log("Token refreshing started");
            task.addOnFailureListener(new TaggedHolder(this, 17));
         }

         return;
      }
      case 16: {
         TaskCallback callback = (TaskCallback) this.payload;
         callback.ensureReady();
         // On the main thread the runnable is handed to the callback's dispatcher instead of
         // running the task inline.
         if (RuntimeChecks.isMainThread()) {
            callback.getDispatcher().post(this);
         } else {
            TaskBase task = (TaskBase) this.target;
            // scheduledAt is cleared before the task runs, so running the same runnable again does
            // nothing until the task is scheduled again.
            boolean scheduled = task.scheduledAt != 0L;
            task.scheduledAt = 0L;
            if (scheduled) {
               task.runTask();
            }
         }

         return;
      }
      case 17: {
         ActivityRequest request = (ActivityRequest) this.target;
         String packageName = (String) request.primary;
         AppMeasurementImpl measurement = ((ServiceWrapper) request.secondary).measurement;
         TaskDispatcher dispatcher = measurement.dispatcher;
         AppMeasurementImpl.ensureInit(dispatcher);
         dispatcher.checkInitialized();
         // The install referrer call gets a bundle holding only the package name. A null reply or
         // any exception is logged and not rethrown.
         Bundle bundle = new Bundle();
         bundle.putString("package_name", packageName);
         zzbr service = (zzbr) this.payload;
         try {
            if (service.zze(bundle) == null) {
               DiagnosticLogger logger = measurement.logger;
               AppMeasurementImpl.ensureInit(logger);
               logger.errors.log("Install Referrer Service returned a null response");
            }
         } catch (Exception e) {
            DiagnosticLogger logger = measurement.logger;
            AppMeasurementImpl.ensureInit(logger);
            logger.errors.logWithValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
         }

         TaskDispatcher clientDispatcher = measurement.dispatcher;
         AppMeasurementImpl.ensureInit(clientDispatcher);
         clientDispatcher.checkInitialized();
         throw new IllegalStateException("Unexpected call on client side");
      }
      case 18:
         this.initializeMeasurement();
         return;
      case 19: {
         d_2 service = ((ComponentHolder) this.target).service;
         service.j();
         zzai conditional = (zzai) this.payload;
         // Which of P or U receives the conditional depends on whether c.d() is null. Nothing is
         // sent when z finds no app info for the app id.
         if (conditional.c.d() == null) {
            service.getClass();
            String appId = conditional.a_3;
            Preconditions.checkNotNull(appId);
            zzr appInfo = service.z(appId);
            if (appInfo != null) {
               service.P(conditional, appInfo);
            }
         } else {
            service.getClass();
            String appId = conditional.a_3;
            Preconditions.checkNotNull(appId);
            zzr appInfo = service.z(appId);
            if (appInfo != null) {
               service.U(conditional, appInfo);
            }
         }

         return;
      }
      case 20: {
         AppMeasurementImpl measurement = (AppMeasurementImpl) ((b_2) this.payload).a;
         AppMetadata metadata = measurement.getAppMetadata();
         String userId = (String) this.target;
         String current = metadata.userId;
         // A refresh happens only when a previous id existed and differs. "a" to "b" refreshes,
         // null to "a" only stores, and "a" to null refreshes because "a" does not equal null.
         boolean changed = current != null && !current.equals(userId);
         metadata.userId = userId;
         if (changed) {
            measurement.getAppMetadata().refresh();
         }

         return;
      }
      case 21: {
         b_2 frontend = (b_2) this.payload;
         frontend.k();
         List triggerUris = (List) this.target;
         AppPreferences prefs = ((AppMeasurementImpl) frontend.a).prefs;
         AppMeasurementImpl.ensureNonNull(prefs);
         // Stored timestamps are keyed by each URI's source. For example, with 100 stored for
         // source 3, a URI with b equal to 100 is skipped and one with 101 is added.
         SparseArray timestamps = prefs.getTriggerUriTimestamps();
         for (zzov triggerUri : (List<zzov>) triggerUris) {
            int source = triggerUri.c;
            // Skip entries that are not newer than the stored timestamp.
            if (timestamps.contains(source) && (Long) timestamps.get(source) >= triggerUri.b) {
               continue;
            }

            frontend.J().add(triggerUri);
         }

         // z() is called once after all entries are checked, even when none were added.
         frontend.z();
         return;
      }
      case 22: {
         zzcy receiver = (zzcy) this.payload;
         b_2 frontend = (b_2) this.target;
         AppMeasurementImpl owner = (AppMeasurementImpl) frontend.a;
         ServiceContainer serviceContainer = owner.serviceContainer;
         AppMeasurementImpl.ensureNonNullConsent(serviceContainer);
         AppMeasurementImpl containerOwner = (AppMeasurementImpl) serviceContainer.owner;
         AppPreferences prefs = containerOwner.prefs;
         AppMeasurementImpl.ensureNonNull(prefs);
         Long sessionId;
         // A session id is returned only with analytics storage consent, an unexpired session at
         // the current wall-clock time and a non-zero stored id. Every other case sends null to
         // the receiver.
         if (!prefs.getConsentState().isGranted(zzjw.ANALYTICS_STORAGE)) {
            DiagnosticLogger logger = containerOwner.logger;
            AppMeasurementImpl.ensureInit(logger);
            logger.warning.log("Analytics storage consent denied; will not get session id");
            sessionId = null;
         } else {
            AppMeasurementImpl.ensureNonNull(prefs);
            TimestampPreference storedSessionId = prefs.sessionId;
            containerOwner.clock.getClass();
            if (!prefs.isSessionExpired(System.currentTimeMillis()) && storedSessionId.get() != 0L) {
               sessionId = storedSessionId.get();
            } else {
               sessionId = null;
            }
         }

         if (sessionId != null) {
            EventValidator validator = owner.validator;
            AppMeasurementImpl.ensureNonNull(validator);
            validator.deliverLong(receiver, sessionId);
         } else {
            try {
               // A RemoteException while answering is only logged.
               receiver.zze(null);
            } catch (RemoteException e) {
               DiagnosticLogger logger = owner.logger;
               AppMeasurementImpl.ensureInit(logger);
               logger.errors.logWithValue(e, "getSessionId failed with exception");
            }
         }

         return;
      }
      case 23:
         ((b_2) this.target).H((Boolean) this.payload, true);
         return;
      case 24: {
         AppMeasurementImpl owner = (AppMeasurementImpl) ((b_2) this.target).a;
         AppPreferences prefs = owner.prefs;
         DiagnosticLogger logger = owner.logger;
         AppMeasurementImpl.ensureNonNull(prefs);
         prefs.checkInitialized();
         prefs.checkInitialized();
         ConsentSettings stored = ConsentSettings.parse(prefs.getPrefs().getString("dma_consent_settings", null));
         ConsentSettings settings = (ConsentSettings) this.payload;
         int source = settings.source;
         // New DMA settings are stored only when their source may override the stored one. A
         // lower-precedence source is logged and changes nothing.
         if (ConsentState.canOverride(source, stored.source)) {
            SharedPreferences.Editor editor = prefs.getPrefs().edit();
            editor.putString("dma_consent_settings", settings.serialized);
            editor.apply();
            AppMeasurementImpl.ensureInit(logger);
            logger.verbose.logWithValue(settings, "Setting DMA consent(FE)");
            // When the service is available, a consent task is queued. Otherwise app info is built
            // and sent as a kind-4 screen task, but only if shouldSend allows it.
            if (owner.getScreenTracker().isServiceAvailable()) {
               ScreenTracker tracker = owner.getScreenTracker();
               tracker.checkInitialized();
               tracker.checkComponentReady();
               tracker.enqueue(new ConsentTask(tracker, 1));
            } else {
               ScreenTracker tracker = owner.getScreenTracker();
               tracker.checkInitialized();
               tracker.checkComponentReady();
               if (tracker.shouldSend()) {
                  zzr appInfo = tracker.buildAppInfo(false);
                  tracker.enqueue(new ScreenTask(tracker, appInfo, 4));
               }
            }
         } else {
            AppMeasurementImpl.ensureInit(logger);
            logger.notice.logWithValue(source, "Lower precedence consent source ignored, proposed source");
         }

         return;
      }
      case 25: {
         b_2 frontend = ((AppMeasurementDynamiteService) this.target).a.measurementService;
         AppMeasurementImpl.ensureNonNullConsent(frontend);
         InterceptorAdapter interceptor = (InterceptorAdapter) this.payload;
         frontend.k();
         frontend.l();
         EventInterceptor current = frontend.d;
         // Setting the same interceptor again is allowed. A different one may replace only a null
         // interceptor, and otherwise checkState throws IllegalStateException.
         if (interceptor != current) {
            Preconditions.checkState(current == null, "EventInterceptor already set.");
         }

         frontend.d = interceptor;
         return;
      }
      case 26: {
         ScreenTracker tracker = (ScreenTracker) this.target;
         MeasurementService service = tracker.service;
         AppMeasurementImpl owner = (AppMeasurementImpl) tracker.owner;
         if (service == null) {
            DiagnosticLogger logger = owner.logger;
            AppMeasurementImpl.ensureInit(logger);
            logger.errors.log("Failed to send current screen to service");
         } else {
            try {
               ScreenRecord screen = (ScreenRecord) this.payload;
               // A null screen is sent as id 0 with null name and class, leaving no current
               // screen.
               if (screen == null) {
                  service.setCurrentScreen(0L, null, null, owner.context.getPackageName());
               } else {
                  service.setCurrentScreen(screen.screenInstanceId, screen.screenName, screen.screenClass, owner.context.getPackageName());
               }

               // Recorded only after a successful call. A RemoteException skips it and is logged.
               tracker.recordServiceCall();
            } catch (RemoteException e) {
               DiagnosticLogger logger = ((AppMeasurementImpl) tracker.owner).logger;
               AppMeasurementImpl.ensureInit(logger);
               logger.errors.logWithValue(e, "Failed to send current screen to the service");
            }
         }

         return;
      }
      case 27:
         ScreenTracker.onServiceDisconnected(((ConnectionHolder) this.target).tracker, (ComponentName) this.payload);
         return;
      case 28: {
         ScreenTracker tracker = ((ConnectionHolder) this.target).tracker;
         // The service reference is cleared before deciding whether to retry.
         tracker.service = null;
         // A retry is scheduled only when the reconnect flag is on and the failure code is 7777.
         // Every other failure goes straight to onConnectionFailed.
         if (((AppMeasurementImpl) tracker.owner).config.isEnabled(null, ConfigKeys.reconnectRetryEnabled) && ((ConnectionResult) this.payload).b == 7777) {
            if (tracker.retryExecutor == null) {
               // The single-thread retry executor is created lazily and reused by later failures.
               tracker.retryExecutor = Executors.newScheduledThreadPool(1);
            }

            tracker.retryExecutor.schedule(new ScheduledAction(this, 0), ((Long) ConfigKeys.reconnectDelayMillis.get(null)).longValue(), TimeUnit.MILLISECONDS);
         } else {
            tracker.onConnectionFailed();
         }

         return;
      }
      default: {
         // Any kind other than 0 to 28 lands here and is treated as a finished job. Its parameters
         // are passed back to the job service handler.
         JobCallback callback = (JobCallback) this.payload;
         JobParameters jobParameters = (JobParameters) this.target;
         Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
         ((JobServiceHandler) callback.service).onJobFinished(jobParameters);
         return;
      }
      }
   }
}
