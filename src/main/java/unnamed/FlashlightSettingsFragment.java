/*
 * Builds and maintains the app's settings screen. onCreatePreferences inflates one or two
 * preference XML resources into a single screen. It then removes entries that the device, API
 * level, window or configured strings can't support, and attaches change and click listeners.
 * onResume refreshes summaries that can change while the screen is hidden, and starts an
 * asynchronous query of the unused-app-restrictions status. onPreferenceTreeClick routes taps by
 * preference key to sub-fragments, system settings pages, share and rate intents, the consent form
 * or the privacy policy page. All three paths share the screen, categories and consent flag held
 * in the LazyValue fields for lookups and removals.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;

import androidx.core.os.UserManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.UnusedAppRestrictionsConstants;
import android.app.Activity;
import android.app.LocaleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.settings.ButtonPreference;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Subclass of PreferenceFragmentHolder. onCreatePreferences drives the inherited
 * preferenceManager, handler, preferencesAdded and initialized fields directly rather than through
 * a helper.
 */
public final class FlashlightSettingsFragment extends PreferenceFragmentHolder {
	/**
	 * Fetched from the app component in onCreate and null until then. onPreferenceTreeClick passes
	 * it to ResultKt.showAboutStrobe.
	 */
	public ActivatedItemRegistry services;
	/**
	 * Read through getValue(). Going by the casts where they are used, this yields the root
	 * PreferenceScreen, and the next three yield the PreferenceCategory objects that entries are
	 * removed from.
	 */
	public final LazyValue screenLazy;
	public final LazyValue generalCategoryLazy;
	public final LazyValue analyticsCategoryLazy;
	public final LazyValue shareCategoryLazy;
	/**
	 * Yields a Boolean. When it is true, only the analytics XML is inflated and the consent button
	 * is kept.
	 */
	public final LazyValue analyticsConsentLazy;

	/**
	 * Each LazyValue wraps a PreferenceProvider bound to this fragment, and the providers are told
	 * apart only by their byte tag.
	 */
	public FlashlightSettingsFragment() {
		this.screenLazy = new LazyValue(new PreferenceProvider(this, (byte) 2));
		this.generalCategoryLazy = new LazyValue(new PreferenceProvider(this, (byte) 3));
		this.analyticsCategoryLazy = new LazyValue(new PreferenceProvider(this, (byte) 4));
		this.shareCategoryLazy = new LazyValue(new PreferenceProvider(this, (byte) 0));
		this.analyticsConsentLazy = new LazyValue(new PreferenceProvider(this, (byte) 1));
	}

	@Override
	public final void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// The registry must be in place before any click on the about-strobe entry, which reads
		// it.
		this.services = (ActivatedItemRegistry) MultiTypeHelper.getAppComponent().activatedItemRegistryProvider.get();
		// Enables the onCreateOptionsMenu callback below.
		enableOptionsMenu();
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu) {
		// This getClass() call, like the others in this file, only forces a NullPointerException
		// when the value is null.
		menu.getClass();
		// Removes every item the menu holds when this callback runs, so the fragment adds no
		// entries of its own.
		menu.clear();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Summaries are refreshed on each resume because their values can change in the
		// sub-screens or system pages opened from this screen, such as the app details page.
		updateMaxFlashFrequencySummary();
		// updateLanguageSummary uses LocaleManager, which exists only from API 33.
		if (Build.VERSION.SDK_INT >= 33) {
			updateLanguageSummary();
		}
		updateBatteryOptimizationPreference();
		// Resolves the unused-app-restrictions status, then hands it to a main-thread listener.
		Context restrictionsContext = requireContext();
		// Status rules: a locked user gives 0; below API 30, no verifier app gives 1. A target
		// SDK below 30 gives 0. On API 31+, a
		// non-whitelisted app gives 5 when it targets 31+ and 4 otherwise; a whitelisted app gives
		// 2. API 30 gives 4 or 2. Older releases ask the backport service.
		Integer errorStatus = UnusedAppRestrictionsConstants.ERROR;
		// Completed by whichever branch below matches the device state. On the backport path, the
		// future is instead handed to the service connection.
		ResultFuture restrictionsFuture = new ResultFuture();
		if (!UserManagerCompat.isUserUnlocked(restrictionsContext)) {
			restrictionsFuture.set(errorStatus);
			Log.e("PackageManagerCompat", "User is in locked direct boot mode");
		} else {
			String verifierPackage = RevocationVerifier.findVerifierPackage(restrictionsContext.getPackageManager());
			int targetSdkVersion = restrictionsContext.getApplicationInfo().targetSdkVersion;
			// Past this test, verifierPackage can be null only on API 30 and above, so the
			// backport branch always has a package to bind to. For example, API 29 with a verifier
			// present and a target SDK of 30 reaches the bind.
			if (verifierPackage == null && Build.VERSION.SDK_INT < 30) {
				restrictionsFuture.set(UnusedAppRestrictionsConstants.FEATURE_NOT_AVAILABLE);
			} else if (targetSdkVersion < 30) {
				restrictionsFuture.set(errorStatus);
				Log.e("PackageManagerCompat", "Target SDK version below API 30");
			} else if (Build.VERSION.SDK_INT >= 31) {
				if (!restrictionsContext.getPackageManager().isAutoRevokeWhitelisted()) {
					restrictionsFuture.set(targetSdkVersion >= 31 ? UnusedAppRestrictionsConstants.API_31 : UnusedAppRestrictionsConstants.API_30);
				} else {
					restrictionsFuture.set(UnusedAppRestrictionsConstants.DISABLED);
				}
			} else if (Build.VERSION.SDK_INT == 30) {
				restrictionsFuture.set(!restrictionsContext.getPackageManager().isAutoRevokeWhitelisted() ? UnusedAppRestrictionsConstants.API_30 : UnusedAppRestrictionsConstants.DISABLED);
			} else {
				RestrictionsServiceConnection connection = new RestrictionsServiceConnection(restrictionsContext);
				// Unbinds the service once the future completes, whatever the result, on a
				// dedicated single-thread executor.
				restrictionsFuture.addListener(() -> restrictionsContext.unbindService(connection), Executors.newSingleThreadExecutor());
				if (connection.bound) {
					Checks.fail("Each UnusedAppRestrictionsBackportServiceConnection can only be bound once.");
					return;
				}
				// Setting bound before binding means a second bind attempt on this connection hits
				// the check above.
				connection.bound = true;
				connection.resultFuture = restrictionsFuture;
				// The intent is made explicit by setting the verifier's package, and
				// BIND_AUTO_CREATE starts the service if it isn't running.
				restrictionsContext.bindService(new Intent("android.support.unusedapprestrictions.action.CustomUnusedAppRestrictionsBackportService")
						.setPackage(verifierPackage), connection, Context.BIND_AUTO_CREATE);
			}
		}
		// Whichever status is set, the FragmentTask listener receives it on the main thread.
		restrictionsFuture.addListener(new FragmentTask(this, restrictionsFuture, (byte) 20), restrictionsContext.getMainExecutor());
		Preference displaySleepPref = findPreference(getString(R.string.pref_screen_light_display_sleep));
		if (displaySleepPref != null) {
			Context context = getContext();
			// Worked values: 1 gives 1 with the minute unit, 45 gives 45 minutes and 60 gives 1
			// hour. 90 gives 1 with the hours unit, because integer division drops the remaining
			// 30 minutes.
			int minutes = ((IntSetting) ScreenLightSleepSetting.setting.getValue()).get();
			int timeValue = minutes >= 60 ? minutes / 60 : minutes;
			String timeText = minutes == 1 ? context.getString(R.string.time_unit_minute) : minutes < 60 ? context.getString(R.string.time_unit_minutes) : minutes == 60 ? context.getString(R.string.time_unit_hour) : context.getString(R.string.time_unit_hours);
			timeText.getClass();
			String summary = context.getString(R.string.screen_light_display_sleep_item, Integer.valueOf(timeValue), timeText);
			summary.getClass();
			displaySleepPref.setSummary(summary);
		}
	}

	@Override
	public final void onCreatePreferences() {
		// With the consent flag set, only the analytics XML is inflated. Otherwise the main XML is
		// inflated, followed by the analytics XML only when the ConverterHolder setting is on.
		int analyticsXml = R.xml.preferences_analytics;
		List preferenceXmlList;
		if (((Boolean) this.analyticsConsentLazy.getValue()).booleanValue()) {
			preferenceXmlList = CollectionsKt.listOf(analyticsXml);
		} else {
			ArrayList xmlList = ListUtils.arrayListOf(new Integer[]{R.xml.preferences});
			if (((BooleanPreference) ConverterHolder.setting.getValue()).get()) {
				xmlList.add(analyticsXml);
			}
			preferenceXmlList = xmlList;
		}
		for (Number xmlRes : (List<Number>) preferenceXmlList) {
			PreferenceInflationManager preferenceManager = this.preferenceManager;
			if (preferenceManager != null) {
				// The current screen is passed as the root. On the first pass it is null, so a new
				// screen comes back and is installed below.
				PreferenceScreen rootScreen = preferenceManager.inflateFromResource(requireContext(), xmlRes.intValue(), this.preferenceManager.preferenceScreen);
				PreferenceInflationManager preferenceManager2 = this.preferenceManager;
				PreferenceGroup previousScreen = preferenceManager2.preferenceScreen;
				// A root is installed only when it differs from the previous one, which is
				// detached first. Message 1 is queued only after initialization and only if none
				// is pending, so several inflations post a single message.
				if (rootScreen != previousScreen) {
					if (previousScreen != null) {
						previousScreen.onDetached();
					}
					preferenceManager2.preferenceScreen = rootScreen;
					this.preferencesAdded = true;
					if (this.initialized) {
						Handler handler = this.handler;
						if (!handler.hasMessages(1)) {
							handler.obtainMessage(1).sendToTarget();
						}
					}
				}
			} else {
				// Inflation needs the manager that super.onCreate sets up, so an earlier call
				// stops here.
				Assertions.fail("This should be called after super.onCreate.");
				return;
			}
		}
		// Set here as well as in onResume, so the summary is present on first display.
		updateMaxFlashFrequencySummary();
		// Without a microphone, the whole sound-activated category is removed from the screen.
		// Otherwise, only the gain preference gets a change listener.
		if (!MultiTypeHelper.getApp().getPackageManager().hasSystemFeature("android.hardware.microphone")) {
			Preference soundCategoryPref = findPreference(getString(R.string.pref_category_sound_activated));
			PreferenceCategory soundCategory = soundCategoryPref instanceof PreferenceCategory ? (PreferenceCategory) soundCategoryPref : null;
			if (soundCategory != null) {
				((PreferenceScreen) this.screenLazy.getValue()).removePreference(soundCategory);
			}
		} else {
			Preference micGainPref = findPreference(getString(R.string.pref_microphone_gain));
			if (micGainPref != null) {
				micGainPref.setOnPreferenceChangeListener(new SettingsChangeListener((byte) 5));
			}
		}
		// Below API 33, the per-app language page and LocaleManager don't exist, so the language
		// entry is removed rather than summarized.
		if (Build.VERSION.SDK_INT < 33) {
			Preference languagePref = findPreference(getString(R.string.pref_app_language));
			if (languagePref != null) {
				((PreferenceCategory) this.generalCategoryLazy.getValue()).removePreference(languagePref);
			}
		} else {
			updateLanguageSummary();
		}
		updateBatteryOptimizationPreference();
		Preference manageUnusedPref = findPreference(getString(R.string.pref_manage_app_if_unused));
		if (manageUnusedPref != null) {
			manageUnusedPref.setOnPreferenceChangeListener(new SettingsChangeListener((byte) 6));
		}
		// The entry keyed by SharedInstanceHolder stays, with a change listener, only under three
		// conditions: the smallest width is under 600dp or the API level is below 36; the activity
		// isn't in multi-window mode (a null activity counts as not); and is_landscape_only is
		// false. For example, a 720dp screen on API 36 loses it.
		Preference aboutPref = findPreference((String) SharedInstanceHolder.getInstance().key);
		Activity activity = getActivity();
		if ((getResources().getConfiguration().smallestScreenWidthDp < 600 || Build.VERSION.SDK_INT < 36)
				&& (activity == null || !activity.isInMultiWindowMode())
				&& !requireContext().getResources().getBoolean(R.bool.is_landscape_only)) {
			if (aboutPref != null) {
				aboutPref.setOnPreferenceChangeListener(new SettingsChangeListener((byte) 25));
			}
		} else if (aboutPref != null) {
			((PreferenceCategory) this.generalCategoryLazy.getValue()).removePreference(aboutPref);
		}
		// An empty rate or share URL string removes the matching entry from the share category.
		String rateUrl = getString(R.string.app_rate_url);
		rateUrl.getClass();
		boolean rateUrlMissing = rateUrl.isEmpty();
		LazyValue shareCategoryLazy = this.shareCategoryLazy;
		if (rateUrlMissing) {
			Preference ratePref = findPreference(getString(R.string.pref_rate_app));
			if (ratePref != null) {
				((PreferenceCategory) shareCategoryLazy.getValue()).removePreference(ratePref);
			}
		}
		String shareUrl = getString(R.string.app_share_url);
		shareUrl.getClass();
		if (shareUrl.isEmpty()) {
			Preference sharePref = findPreference(getString(R.string.pref_share_app));
			if (sharePref != null) {
				((PreferenceCategory) shareCategoryLazy.getValue()).removePreference(sharePref);
			}
		}
		Preference adsPref = findPreference((String) ((BooleanPreference) GeneralToggleSetting.setting.getValue()).key);
		if (adsPref != null) {
			adsPref.setOnPreferenceChangeListener(new SettingsChangeListener((byte) 7));
		}
		Preference analyticsPref = findPreference((String) ((BooleanPreference) AnalyticsOptionSetting.setting.getValue()).key);
		LazyValue analyticsCategoryLazy = this.analyticsCategoryLazy;
		if (analyticsPref != null) {
			analyticsPref.setOnPreferenceChangeListener(new SettingsChangeListener((byte) 8));
			// The analytics option keeps its listener but is removed from its category when
			// AnalyticsAvailableSetting is off.
			boolean analyticsOption = ((BooleanPreference) AnalyticsAvailableSetting.setting.getValue()).get();
			if (!analyticsOption) {
				((PreferenceCategory) analyticsCategoryLazy.getValue()).removePreference(analyticsPref);
			}
		}
		ButtonPreference analyticsConsentButton = (ButtonPreference) findPreference(getString(R.string.pref_analytics_consent_button));
		if (analyticsConsentButton != null) {
			// With the consent flag set, the button stays and the category's title is cleared.
			// Without the flag, the category gets the analytics icon and the button is removed.
			if (((Boolean) this.analyticsConsentLazy.getValue()).booleanValue()) {
				Preference analyticsCategory = (PreferenceCategory) analyticsCategoryLazy.getValue();
				analyticsCategory.setTitle(null);
			} else {
				Preference analyticsCategory = (PreferenceCategory) analyticsCategoryLazy.getValue();
				analyticsCategory.setIcon(R.drawable.ic_analytics);
				((PreferenceCategory) analyticsCategoryLazy.getValue()).removePreference(analyticsConsentButton);
			}
			// The click listener is attached in both cases, including just after the button has
			// been removed.
			analyticsConsentButton.clickListener = new ActionClickListener2(this, (byte) 28);
		}
		// The ads privacy entry stays only when the consent information reports privacy options as
		// REQUIRED.
		if (((ConsentInfoSource) MultiTypeHelper.getConsentHolder().consentInfo).getPrivacyOptionsRequirement() != PrivacyOptionsRequirement.REQUIRED) {
			Preference adsPrivacyPref = findPreference(getString(R.string.pref_ads_privacy_options));
			if (adsPrivacyPref != null) {
				((PreferenceCategory) shareCategoryLazy.getValue()).removePreference(adsPrivacyPref);
			}
		}
		Preference versionPref = findPreference(getString(R.string.pref_version));
		if (versionPref != null) {
			versionPref.setSummary("6.8.5963");
		}
	}

	@Override
	public final boolean onPreferenceTreeClick(Preference pref) {
		// Each matched key sets handled to TRUE, even when nothing is shown, such as when the host
		// isn't a ColorLayerEditor or the API is below 33 for the language entry. Keys that match
		// nothing fall through to the superclass.
		String preferenceKey = pref.getKey();
		Boolean handled = null;
		if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_max_flash_frequency))) {
			MaxFlashFrequencyFragment frequencyFragment = new MaxFlashFrequencyFragment();
			FragmentActivity host = getActivity();
			ColorLayerEditor editor = null;
			if (host instanceof ColorLayerEditor) {
				editor = (ColorLayerEditor) host;
			}
			if (editor != null) {
				ColorLayerEditor.showFragment(editor, frequencyFragment, R.string.max_flash_frequency_title);
			}
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_app_language))) {
			if (Build.VERSION.SDK_INT >= 33) {
				Intent appLanguageIntent = new Intent("android.settings.APP_LOCALE_SETTINGS");
				Context host = getContext();
				appLanguageIntent.setData(Uri.fromParts("package", host != null ? host.getPackageName() : null, null));
				startActivity(appLanguageIntent);
			}
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_battery_optimization))) {
			openAppSettings();
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_manage_app_if_unused))) {
			openAppSettings();
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_screen_light_display_sleep))) {
			DisplaySleepFragment sleepFragment = new DisplaySleepFragment();
			FragmentActivity host = getActivity();
			ColorLayerEditor editor = null;
			if (host instanceof ColorLayerEditor) {
				editor = (ColorLayerEditor) host;
			}
			if (editor != null) {
				ColorLayerEditor.showFragment(editor, sleepFragment, R.string.screen_light_display_sleep_title);
			}
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_rate_app))) {
			// Tries the rate URL first, then the share URL, stopping at the first one an activity
			// can open. A missing handler is logged and the next URL is tried. If both fail,
			// nothing opens, but the click still counts as handled.
			Intent intent = new Intent("android.intent.action.VIEW");
			String[] urls = {requireContext().getString(R.string.app_rate_url), requireContext().getString(R.string.app_share_url)};
			for (int index = 0; index < 2; index++) {
				String url = urls[index];
				url.getClass();
				try {
					intent.setData(Uri.parse(url));
					requireContext().startActivity(intent);
					break;
				} catch (ActivityNotFoundException notFound) {
					AppLog.instance.log(notFound);
				}
			}
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_share_app))) {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.putExtra("android.intent.extra.SUBJECT", requireContext().getString(R.string.share_app_subject));
			intent.putExtra("android.intent.extra.TEXT", Uri.parse(requireContext().getString(R.string.app_share_url)).toString());
			intent.setType("text/plain");
			requireContext().startActivity(intent);
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_about_strobe))) {
			ResultKt.showAboutStrobe((ColorLayerEditor) requireActivity(), this.services);
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_user_guide))) {
			ResultKt.showUserGuide((ColorLayerEditor) requireActivity());
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_ads_privacy_options))) {
			// With no consent information, a dismiss notice is posted. With no pending update
			// request and options not NOT_REQUIRED, a notice is posted and a retry of the update
			// may start. When options are NOT_REQUIRED, a notice is posted. Otherwise, the loaded
			// form is shown, or a notice is posted if none is loaded.
			FragmentActivity activity = requireActivity();
			ConsentDismissListener callback = new ConsentDismissListener();
			ConsentFormManager consentManager = (ConsentFormManager) ((LazyProvider) ConsentComponent.from(activity).formManagerProvider).get();
			consentManager.getClass();
			PrivacyOptionsRequirement notRequired = PrivacyOptionsRequirement.NOT_REQUIRED;
			MainThread.check();
			ConsentInformationState consentInformation = (ConsentInformationState) ((LazyProvider) ConsentComponent.from(activity).consentInfoProvider).get();
			if (consentInformation == null) {
				MainThread.handler.post(new DismissNotifier(callback, (byte) 0));
			} else if (consentInformation.updateState.pendingRequest.get() == null && consentInformation.getPrivacyOptionsRequirement() != notRequired) {
				MainThread.handler.post(new DismissNotifier(callback, (byte) 1));
				boolean retryStarted = false;
				// A retry starts only if an update has already been called and no retry is in
				// progress. retryInProgress is read and set under consentInformation.lock, and the
				// task runs on the component's executor.
				if (consentInformation.isUpdateCalled()) {
					boolean retryInProgress;
					synchronized (consentInformation.lock) {
						retryInProgress = consentInformation.retryInProgress;
					}
					if (!retryInProgress) {
						synchronized (consentInformation.lock) {
							consentInformation.retryInProgress = true;
						}
						ConsentComponent delegate = consentInformation.component;
						Object settings = consentInformation.requestParameters;
						RetryListener onSuccessListener = new RetryListener(consentInformation);
						RetryListener onFailureListener = new RetryListener(consentInformation);
						ConsentTask worker = new ConsentTask(delegate, activity, settings, onSuccessListener, onFailureListener, (byte) 3, false);
						delegate.executor.execute(worker);
						retryStarted = true;
					}
				}
				// When no retry starts, both flags are logged to show which condition blocked it.
				if (!retryStarted) {
					boolean called = consentInformation.isUpdateCalled();
					boolean inProgress;
					synchronized (consentInformation.lock) {
						inProgress = consentInformation.retryInProgress;
					}
					Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + called + ", retryRequestIsInProgress=" + inProgress);
				}
			} else if (consentInformation.getPrivacyOptionsRequirement() == notRequired) {
				MainThread.handler.post(new DismissNotifier(callback, (byte) 2));
			} else {
				LoadedConsentForm consentForm = (LoadedConsentForm) consentManager.loadedForm.get();
				if (consentForm == null) {
					MainThread.handler.post(new DismissNotifier(callback, (byte) 3));
				} else {
					consentForm.show(activity, callback);
					consentManager.executor.execute(new BatchRunnable(consentManager, (byte) 6));
				}
			}
			handled = Boolean.TRUE;
		} else if (Preconditions2.areEqual(preferenceKey, getString(R.string.pref_privacy_policy))) {
			androidx.fragment.app.Fragment fragment;
			Context context = requireContext();
			// 8192 is only the writer's initial capacity. The page is the start block filled with
			// the title, followed by the policy text built from four paragraph strings.
			StringWriter writer = new StringWriter(8192);
			writer.write(context.getString(R.string.app_help_page_start, getString(R.string.pref_privacy_policy_title)));
			String policy = getString(R.string.privacy_policy, getString(R.string.privacy_paragraph1), getString(R.string.privacy_paragraph2), getString(R.string.privacy_permissions), getString(R.string.privacy_paragraph4));
			policy.getClass();
			writer.write(policy);
			String text = writer.toString();
			text.getClass();
			// An external viewer is tried first. Only when showExternally returns false is the
			// HTML shown in an HtmlPageFragment, with the text under "data" and matchTheme set to
			// true.
			if (!ResultKt.showExternally(requireContext(), text)) {
				Bundle bundle = new Bundle();
				bundle.putString("data", text);
				bundle.putBoolean("matchTheme", true);
				fragment = new HtmlPageFragment();
				fragment.setArguments(bundle);
				// Unlike the branches above, this branch requires the host to be a
				// ColorLayerEditor. Any other type throws ClassCastException, and a null host
				// throws NullPointerException.
				ColorLayerEditor editor = (ColorLayerEditor) getActivity();
				editor.getClass();
				ColorLayerEditor.showFragment(editor, fragment, R.string.pref_privacy_policy_title);
			}
			handled = Boolean.TRUE;
		}
		return handled != null ? handled.booleanValue() : super.onPreferenceTreeClick(pref);
	}

	/**
	 * Opens the system app details page for this package through a package: URI. Both the battery
	 * and the unused-app entries lead here. Without a context, the URI's package part is null.
	 */
	public final void openAppSettings() {
		Intent appSettingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		Context host = getContext();
		appSettingsIntent.setData(Uri.fromParts("package", host != null ? host.getPackageName() : null, null));
		startActivity(appSettingsIntent);
	}

	/**
	 * An empty locale list gives the system-default string. Otherwise, each locale's display name,
	 * rendered in the default locale, is joined in list order by ArrayUtils.joinToString. For
	 * example, an English (United States) entry and a French entry give both names.
	 */
	public final void updateLanguageSummary() {
		LocaleList appLocales = requireContext().getSystemService(LocaleManager.class).getApplicationLocales();
		appLocales.getClass();
		String languageSummary;
		if (appLocales.equals(LocaleList.getEmptyLocaleList())) {
			languageSummary = getString(R.string.app_language_system_default);
		} else {
			int languageCount = appLocales.size();
			String[] languageNames = new String[languageCount];
			for (int index = 0; index < languageCount; index++) {
				String displayName = appLocales.get(index).getDisplayName();
				displayName.getClass();
				languageNames[index] = displayName;
			}
			languageSummary = ArrayUtils.joinToString(languageNames, null, 63);
		}
		languageSummary.getClass();
		Preference languagePref = findPreference(getString(R.string.pref_app_language));
		if (languagePref != null) {
			languagePref.setSummary(languageSummary);
		}
	}

	public final void updateBatteryOptimizationPreference() {
		// The summary and icon both follow whether this package is exempt from battery
		// optimization.
		Object powerService = requireContext().getSystemService("power");
		// "power" is the power manager's service name. A null lookup result stops here with a
		// NullPointerException.
		powerService.getClass();
		PowerManager powerManager = (PowerManager) powerService;
		Preference batteryPref = findPreference(getString(R.string.pref_battery_optimization));
		if (batteryPref != null) {
			// The exemption is checked for the app object's package name, and the same flag picks
			// both the summary string and the icon.
			boolean ignoringOptimizations = powerManager.isIgnoringBatteryOptimizations(MultiTypeHelper.getApp().getPackageName());
			batteryPref.setSummary(getString(ignoringOptimizations ? R.string.battery_optimization_ignore : R.string.battery_optimization_true));
			Drawable batteryIcon = requireContext().getDrawable(ignoringOptimizations ? R.drawable.ic_battery_unrestricted : R.drawable.ic_battery_optimization);
			batteryPref.setIcon(batteryIcon);
		}
	}

	/**
	 * Formats the current MaxFlashFrequencySetting value with the hertz label into
	 * max_flash_frequency_item. Nothing happens when the preference isn't on the screen.
	 */
	public final void updateMaxFlashFrequencySummary() {
		Preference frequencyPref = findPreference(getString(R.string.pref_max_flash_frequency));
		if (frequencyPref != null) {
			frequencyPref.setSummary(getString(R.string.max_flash_frequency_item, MaxFlashFrequencySetting.getSetting().get(),
					getString(R.string.frequency_hertz_label)));
		}
	}
}
