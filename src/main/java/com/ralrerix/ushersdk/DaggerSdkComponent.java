/*
 * Builds and holds the SDK's object graph. A builder collects the caller's configuration and the
 * module objects, the private constructor hands them to initialize, and initialize fills one
 * Provider field per dependency. The public methods then assemble services, tasks and use cases
 * from those providers. Most providers are wrapped in DoubleCheck, so each creates its object
 * lazily on first use and then returns that same instance to every caller of this component. The
 * remaining providers call their factory again on every get(). Dependencies run from the
 * configuration and Android context, through two SharedPreferences-backed caches, Gson, localized
 * error messages and interceptors, to two OkHttp clients, the Retrofit APIs on them, and the
 * repositories that use those APIs.
 */
package com.ralrerix.ushersdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.commonsware.cwac.netsecurity.MemorizingTrustManager;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Component implementation with one provider field per dependency; the constructor is private, so
 * instances come only from ComponentBuilder.build().
 */
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Wraps the caller's configuration instance; the application, app id, server URL,
   * trust-on-first-use flag and network timeout are all derived from it.
   */
  private Provider<UsherSdk.Configuration> configuration;

  private Provider<Application> application;

  /**
   * Derived from application, and read by preferences, device info, string lookup, logging, Chuck,
   * the trust manager and biometrics.
   */
  private Provider<Context> context;

  private Provider<Configuration> appConfiguration;

  private Provider<String> appLevelPrefXmlName;

  /**
   * App-level preferences file, opened from its own name only; it backs appLevelCacheManager,
   * which locale, log-setting and server-URL storage and sessionRepository read.
   */
  private Provider<SharedPreferences> appLevelPreferences;

  private Provider<SharedPreferencesStore> appLevelCacheImpl;

  /**
   * SessionSettings over the app-level store, kept apart from cacheManager so data stored here is
   * not mixed with the per-app preferences.
   */
  private Provider<SessionSettings> appLevelCacheManager;

  private Provider<ReadyFlag> localeChangedSignal;

  private Provider<LocaleManager> localeRepository;

  private Provider<String> prefXmlName;

  /**
   * Not cached: every get() calls the factory again, although each device string derived from it
   * below is cached once.
   */
  private Provider<DeviceInfo> deviceUtil;

  private Provider<String> applicationId;

  /**
   * Second preferences file whose factory also receives applicationId; it backs cacheManager,
   * which the account, session, Chuck, log-body-mode and device-UUID code use.
   */
  private Provider<SharedPreferences> preferences;

  private Provider<SharedPreferencesStore> cacheImpl;

  private Provider<SessionSettings> cacheManager;

  private Provider<Gson> gson;

  private Provider<AccountBeanGsonTypeAdapter> accountBeanTypeAdapter;

  private Provider<GsonBuilder> gsonBuilder;

  private Provider<Gson> typeAdapterGson;

  private Provider<ErrorMessagesCache> serverErrorMessagesCacheHandler;

  private Provider<ResourceStringProvider> localizedStringFinder;

  private Provider<ErrorMessageProvider> errorMessageLocalizer;

  private Provider<ErrorTranslator> exceptionTransformer;

  /**
   * Cached wrapper over the uncached exceptionTransformer factory, so jobExecutor reads one shared
   * instance through it.
   */
  private Provider<ErrorMapper> exceptionTransformerProvider;

  private Provider<UsherExecutor> jobExecutor;

  /**
   * The single executor handed to every task; the uncached jobExecutor factory is read only
   * through this cached wrapper.
   */
  private Provider<TaskExecutor> executor;

  /**
   * The single main-thread scheduler, handed to every task together with executor.
   */
  private Provider<SchedulerProvider> mainThread;

  private Provider<String> rawDeviceId;

  private Provider<String> deviceUuidPrefix;

  private Provider<DeviceUuidUtil> deviceUuidUtil;

  /**
   * Cached, so deviceUuidUtil runs once per component, and the request context and the trust
   * manager see the same UUID.
   */
  private Provider<String> deviceUuid;

  private Provider<String> appId;

  private Provider<String> sanitizedDeviceModel;

  private Provider<String> deviceOsVersion;

  private Provider<String> deviceType;

  /**
   * Request context built from the device UUID, app id, device model, OS version and device type;
   * passed to most request data factories.
   */
  private Provider<RequestContext> appConfig;

  private Provider<DataMasker> logSettingRepository;

  private Provider<FileLogger> logDataRepository;

  private Provider<SessionManager> sessionRepository;

  /**
   * Not cached: each get() calls the module method again with localeRepository.
   */
  private Provider<String> defaultLocale;

  private Provider<LocaleProvider> localeProvider;

  private Provider<ChuckInterceptor> chuckInterceptor;

  private Provider<LogBodyModeRepository> logBodyModeRepository;

  private Provider<GetLogBodyModeFunction> getLogBodyModeFunction;

  private Provider<MaskingFacade> maskLogFunction;

  private Provider<LoggingInterceptor> httpLogInterceptor;

  private Provider<ErrorHandler> errorHandler;

  private Provider<AuthRequestRewriter> accessTokenProvider;

  private Provider<String> serverUrl;

  private Provider<ServerUrlStore> serverRepository;

  private Provider<ServerUrlInterceptor> serverUrlInterceptor;

  private Provider<AuthInterceptor> accessTokenInterceptor;

  private Provider<String> sdkVersion;

  private Provider<HttpsRequestBodySerializer> httpsRequestBodySerializer;

  private Provider<SdkVersionInterceptorHelper> sdkVersionProvider;

  private Provider<SdkVersionInterceptor> sdkVersionRequestInterceptor;

  private Provider<String> userAgent;

  private Provider<UserAgentInterceptor> userAgentInterceptor;

  private Provider<ChainInterceptor> privacyInterceptor;

  private Provider<Boolean> trustOnFirstUse;

  private Provider<MemorizingTrustManager> memorizingTrustManager;

  private Provider<TrustManagerBuilder> trustManagerBuilder;

  private Provider<Integer> networkTimeout;

  /**
   * Not cached: each get() calls the factory again, so the two derived builders below each receive
   * their own result, not a shared builder.
   */
  private Provider<OkHttpClient.Builder> baseOkHttpBuilder;

  /**
   * Adds the Chuck and HTTP-log interceptors on top of a fresh base builder, but not
   * errorHandlerInterceptor; it is also uncached.
   */
  private Provider<OkHttpClient.Builder> okHttpBuilderWithoutErrorHandler;

  /**
   * Read only by the token-renewal API. It has to stay without errorHandlerInterceptor: that
   * interceptor depends on renewAccessTokenRepository, which depends on the API built from this
   * client, so including it would form a cycle.
   */
  private Provider<OkHttpClient> okHttpClientWithoutAuthInterceptor;

  private Provider<GsonConverterFactory> gsonConverterFactory;

  private Provider<RenewAccessTokenApi> renewAccessTokenRestApi;

  private Provider<RenewAccessTokenDataFactory> renewAccessTokenDataBuilder;

  private Provider<AccessTokenRenewer> renewAccessTokenRepository;

  private Provider<ErrorHandlerInterceptor> errorHandlerInterceptor;

  /**
   * Builder for the main client: the same Chuck and log interceptors as above, plus
   * errorHandlerInterceptor, on a fresh base builder.
   */
  private Provider<OkHttpClient.Builder> okHttpBuilderWithoutAuthInterceptor;

  private Provider<OkHttpClient> okHttpClient;

  /**
   * Main Retrofit API on okHttpClient. The account, IoT, message, OTP, policy, encryption-key,
   * error-message, password and notification-token code all reaches the server through it.
   */
  private Provider<UsherApi> kddiRestApi;

  private Provider<DeviceNotificationTokenRepository> deviceNotificationTokenRepository;

  private Provider<ChuckInterceptorBodyFilter> chuckInterceptorBodyFilter;

  private Provider<LoadedSignal> serverUrlChangedSignalRepository;

  private Provider<EncryptionKeyProvider> systemEncryptionKeyRepository;

  private Provider<NtpTimeProvider> ntpDataRepository;

  private Provider<AccountDtoMapper> accountEntityMapper;

  private Provider<AccountRepository> accountRepository;

  private Provider<ReadyState> initializeTrueTimeSignalDataRepository;

  private Provider<ErrorMessagesRepository> serverErrorMessagesRepository;

  private Provider<AuthResultMapper> fingerprintVerificationErrorMessageLocalizer;

  private Provider<FingerprintVerifier> biometricsRepository;

  private Provider<PasswordValidator> validatePasswordRepository;

  private Provider<AccountPolicyMapper> systemAccountPolicyRepository;

  private Provider<MessageEntityMapper> messageEntityMapper;

  private Provider<MessageService> connectedIotDeviceRepository;

  private Provider<InviteService> messageRepository;

  private Provider<IotDeviceMapper> iotEntityMapper;

  private Provider<IotRepository> iotRepository;

  private Provider<IotDataMapFactory> iotDeletionMapBuilder;

  private Provider<ClearCacheFunction> clearCacheFunction;

  private Provider<OtpSessionCache> sessionIdRepository;

  private Provider<ChuckLogExporter> chuckLogDataRepository;

  /**
   * Cached wrapper over the uncached chuckLogDataRepository factory; tokenTask reads this one.
   */
  private Provider<LogExporter> chuckLogDataRepositoryProvider;

  private Provider<OtpRepository> otpRepository;

  private Provider<UsherSdkModule> saveLogLevelFunction;

  private Provider<UnusedHolder> getLogLevelFunction;

  /**
   * Called only from ComponentBuilder.build(), after every module has been defaulted and the
   * configuration checked; all setup is left to initialize.
   */
  private DaggerSdkComponent(SdkConfigAccessor moduleSdkConfigurationParam,
      PrefsProvider moduleSharedPreferenceParam,
      DeviceInfoMapper moduleDeviceInfoParam,
      GsonProvider moduleGsonParam,
      AccountBeanFactory moduleConfigParam,
      ValueExtractor moduleDeviceIdParam,
      ApiServiceFactory moduleRetrofitParam,
      HttpClientFactory moduleOkHttpParam,
      HttpClientConfigurer moduleOkHttpClientBuilderParam,
      ChuckInterceptorFactory moduleChuckParam,
      TrustManagerProvider moduleTrustManagerParam,
      UsherSdk.Configuration configurationParam) {

    initialize(moduleSdkConfigurationParam,
        moduleSharedPreferenceParam,
        moduleDeviceInfoParam,
        moduleGsonParam,
        moduleConfigParam,
        moduleDeviceIdParam,
        moduleRetrofitParam,
        moduleOkHttpParam,
        moduleOkHttpClientBuilderParam,
        moduleChuckParam,
        moduleTrustManagerParam,
        configurationParam);

  }

  /**
   * Each call returns a new, empty builder; configuration() must be called on it before build().
   */
  public static Builder builder() {
    return new ComponentBuilder();
  }

  @Override
  public MaskingFacade maskingFacade() {
    // Returns the one cached MaskingFacade. The HTTP log interceptor, token renewal and the
    // sign-in, sign-out, update-account and delete-account use cases also hold this instance.
    return maskLogFunction.get();
  }

  /**
   * Assigns the provider fields in dependency order. Each factory captures the provider objects
   * passed to it when it is created, so a field must be assigned before any later line passes it
   * along; moving a line above its dependencies would pass null. Nothing is constructed here,
   * because DoubleCheck waits for the first get() and then keeps that instance. The raw Provider
   * casts are why unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SdkConfigAccessor moduleSdkConfigurationParam, final PrefsProvider moduleSharedPreferenceParam, final DeviceInfoMapper moduleDeviceInfoParam, final GsonProvider moduleGsonParam, final AccountBeanFactory moduleConfigParam, final ValueExtractor moduleDeviceIdParam, final ApiServiceFactory moduleRetrofitParam, final HttpClientFactory moduleOkHttpParam, final HttpClientConfigurer moduleOkHttpClientBuilderParam, final ChuckInterceptorFactory moduleChuckParam, final TrustManagerProvider moduleTrustManagerParam, final UsherSdk.Configuration configurationParam) {
    // InstanceFactory returns the given configuration on every get(); every module method below
    // that needs configuration reads it through this provider.
    this.configuration = InstanceFactory.create(configurationParam);
    this.application = DoubleCheck.provider(ModuleSdkConfiguration_ProvideApplicationFactory.create(moduleSdkConfigurationParam, this.configuration));
    this.context = DoubleCheck.provider(ModuleSdkConfiguration_ProvideContextFactory.create(moduleSdkConfigurationParam, this.application));
    this.appConfiguration = DoubleCheck.provider(ModuleSdkConfiguration_ProvideConfigurationFactory.create(moduleSdkConfigurationParam, this.context));
    // App-level chain: the file name, then the preferences opened with it, the store over those,
    // and appLevelCacheManager over that store.
    this.appLevelPrefXmlName = DoubleCheck.provider(ModuleSharedPreference_SharedPrefXmlAppLevelFactory.create(moduleSharedPreferenceParam));
    this.appLevelPreferences = DoubleCheck.provider(ModuleSharedPreference_ProvideSharedPreferencesAppLevelFactory.create(moduleSharedPreferenceParam, this.context, this.appLevelPrefXmlName));
    this.appLevelCacheImpl = DoubleCheck.provider(ModuleCache_CacheImplAppLevelFactory.create(this.appLevelPreferences));
    // Raw cast to Provider because the factory's declared parameter type differs from
    // Provider<SharedPreferencesStore>.
    this.appLevelCacheManager = DoubleCheck.provider(ModuleCache_CacheManagerAppLevelFactory.create((Provider) this.appLevelCacheImpl));
    this.localeChangedSignal = DoubleCheck.provider(LocaleChangedSignalRepository_Factory.create());
    this.localeRepository = DoubleCheck.provider(LocaleRepository_Factory.create(this.appLevelCacheManager, this.localeChangedSignal));
    // Per-app chain, parallel to the app-level one, except that its preferences factory also takes
    // applicationId.
    this.prefXmlName = DoubleCheck.provider(ModuleSharedPreference_SharedPrefXmlFactory.create(moduleSharedPreferenceParam));
    this.deviceUtil = DeviceUtil_Factory.create(this.context);
    this.applicationId = DoubleCheck.provider(ModuleDeviceInfo_ApplicationIdFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    this.preferences = DoubleCheck.provider(ModuleSharedPreference_ProvideSharedPreferencesFactory.create(moduleSharedPreferenceParam, this.context, this.prefXmlName, this.applicationId));
    this.cacheImpl = DoubleCheck.provider(ModuleCache_CacheImplFactory.create(this.preferences));
    this.cacheManager = DoubleCheck.provider(ModuleCache_CacheManagerFactory.create((Provider) this.cacheImpl));
    this.gson = DoubleCheck.provider(ModuleGson_ProvideGsonFactory.create(moduleGsonParam));
    // The plain gson is read only by the account type adapter. The adapter is registered on
    // gsonBuilder, and the resulting typeAdapterGson is what the error-message cache, session,
    // error handler, account repository and Retrofit converter use.
    this.accountBeanTypeAdapter = DoubleCheck.provider(AccountBeanGsonTypeAdapter_Factory.create(this.gson));
    this.gsonBuilder = DoubleCheck.provider(ModuleGson_ProvideGsonBuilderFactory.create(moduleGsonParam, this.accountBeanTypeAdapter));
    this.typeAdapterGson = DoubleCheck.provider(ModuleGson_TypeAdapterProvideGsonFactory.create(moduleGsonParam, this.gsonBuilder));
    // The server error messages cached through cacheManager feed localizedStringFinder, together
    // with the context, configuration and locale. errorMessageLocalizer wraps that finder, and
    // most task methods receive this one localizer.
    this.serverErrorMessagesCacheHandler = DoubleCheck.provider(ServerErrorMessagesCacheHandler_Factory.create(this.localeRepository, this.cacheManager, this.typeAdapterGson));
    this.localizedStringFinder = DoubleCheck.provider(LocalizedStringFinder_Factory.create(this.context, this.appConfiguration, this.localeRepository, this.serverErrorMessagesCacheHandler));
    this.errorMessageLocalizer = DoubleCheck.provider(ErrorMessageLocalizer_Factory.create(this.localizedStringFinder));
    this.exceptionTransformer = ExceptionTransformer_Factory.create(this.errorMessageLocalizer);
    // The raw cast lets the uncached factory be wrapped as a Provider<ErrorMapper>; the wrapper
    // then holds a single instance.
    this.exceptionTransformerProvider = DoubleCheck.provider((Provider) this.exceptionTransformer);
    this.jobExecutor = JobExecutor_Factory.create(this.exceptionTransformerProvider);
    this.executor = DoubleCheck.provider((Provider) this.jobExecutor);
    // The raw cast wraps MainThread_Factory as Provider<SchedulerProvider>; one scheduler instance
    // is kept.
    this.mainThread = DoubleCheck.provider((Provider) MainThread_Factory.create());
    this.rawDeviceId = DoubleCheck.provider(ModuleDeviceInfo_RawDeviceIdFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    this.deviceUuidPrefix = DoubleCheck.provider(ModuleDeviceInfo_UsherDeviceUuidPrefixFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    // Uncached, but read only through the cached deviceUuid below, so the UUID is derived from the
    // cache, application id, raw device id and prefix just once.
    this.deviceUuidUtil = DeviceUuidUtil_Factory.create(this.cacheManager, this.applicationId, this.rawDeviceId, this.deviceUuidPrefix);
    this.deviceUuid = DoubleCheck.provider(ModuleDeviceId_ProvideUsherDeviceUuidFactory.create(moduleDeviceIdParam, this.deviceUuidUtil));
    this.appId = DoubleCheck.provider(ModuleSdkConfiguration_AppIdFactory.create(moduleSdkConfigurationParam, this.configuration));
    this.sanitizedDeviceModel = DoubleCheck.provider(ModuleDeviceInfo_SanitizedDeviceModelNameFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    this.deviceOsVersion = DoubleCheck.provider(ModuleDeviceInfo_DeviceOsVersionFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    this.deviceType = DoubleCheck.provider(ModuleDeviceInfo_DeviceTypeFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    // Cached, so every data factory that reads appConfig sees the same device and app identity for
    // the component's lifetime.
    this.appConfig = DoubleCheck.provider(ModuleConfig_AppConfigFactory.create(moduleConfigParam, this.deviceUuid, this.appId, this.sanitizedDeviceModel, this.deviceOsVersion, this.deviceType));
    this.logSettingRepository = DoubleCheck.provider(LogSettingRepository_Factory.create(this.appLevelCacheManager));
    this.logDataRepository = DoubleCheck.provider(LogDataRepository_Factory.create(this.context, this.logSettingRepository));
    // Session storage reads both caches, typeAdapterGson and the log store; the raw cast passes
    // logDataRepository where the factory declares a different provider type.
    this.sessionRepository = DoubleCheck.provider(SessionRepository_Factory.create(this.typeAdapterGson, this.cacheManager, this.appLevelCacheManager, (Provider) this.logDataRepository));
    this.defaultLocale = ModuleConfig_DefaultLocaleFactory.create(moduleConfigParam, this.localeRepository);
    this.localeProvider = DoubleCheck.provider(LocaleProvider_Factory.create(this.defaultLocale));
    this.chuckInterceptor = DoubleCheck.provider(ModuleChuck_InterceptorFactory.create(moduleChuckParam, this.context, this.cacheManager));
    this.logBodyModeRepository = DoubleCheck.provider(LogBodyModeRepository_Factory.create(this.cacheManager));
    // Not cached; it is read only by httpLogInterceptor, which is itself cached, so a single
    // instance is in practice built here.
    this.getLogBodyModeFunction = GetLogBodyModeFunction_Factory.create(this.logBodyModeRepository);
    this.maskLogFunction = DoubleCheck.provider(MaskLogFunction_Factory.create(this.logSettingRepository));
    this.httpLogInterceptor = DoubleCheck.provider(HttpLogInterceptor_Factory.create(this.getLogBodyModeFunction, this.maskLogFunction));
    this.errorHandler = DoubleCheck.provider(ErrorHandler_Factory.create(this.typeAdapterGson, this.errorMessageLocalizer));
    // The session-based token provider is shared by the request interceptor below and
    // errorHandlerInterceptor, so both work from the same instance.
    this.accessTokenProvider = DoubleCheck.provider(AccessTokenProvider_Factory.create(this.sessionRepository));
    // The configured server URL seeds serverRepository, which keeps its data in the app-level
    // cache; the URL interceptor consults that repository. The Retrofit APIs are given serverUrl
    // directly.
    this.serverUrl = DoubleCheck.provider(ModuleSdkConfiguration_ProvideServerUrlFactory.create(moduleSdkConfigurationParam, this.configuration));
    this.serverRepository = DoubleCheck.provider(ServerRepository_Factory.create(this.appLevelCacheManager, this.serverUrl));
    this.serverUrlInterceptor = DoubleCheck.provider(ServerUrlInterceptor_Factory.create(this.serverRepository));
    this.accessTokenInterceptor = DoubleCheck.provider(AccessTokenInterceptor_Factory.create(this.accessTokenProvider));
    this.sdkVersion = DoubleCheck.provider(ModuleDeviceInfo_SdkVersionFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    this.httpsRequestBodySerializer = DoubleCheck.provider(HttpsRequestBodySerializer_Factory.create());
    this.sdkVersionProvider = DoubleCheck.provider(SdkVersionProvider_Factory.create(this.sdkVersion, this.httpsRequestBodySerializer));
    this.sdkVersionRequestInterceptor = DoubleCheck.provider(SdkVersionRequestInterceptor_Factory.create(this.sdkVersionProvider));
    this.userAgent = DoubleCheck.provider(ModuleDeviceInfo_UsherUserAgentFactory.create(moduleDeviceInfoParam, this.deviceUtil));
    this.userAgentInterceptor = DoubleCheck.provider(UserAgentInterceptor_Factory.create(this.userAgent));
    this.privacyInterceptor = DoubleCheck.provider(PrivacyInterceptor_Factory.create());
    // Trust chain: the trust-on-first-use flag from the configuration, plus context, application
    // id and device UUID, build the memorizing trust manager, and the builder wraps it for the
    // HTTP clients.
    this.trustOnFirstUse = DoubleCheck.provider(ModuleSdkConfiguration_EnableTrustOnFirstUseFactory.create(moduleSdkConfigurationParam, this.configuration));
    this.memorizingTrustManager = DoubleCheck.provider(ModuleTrustManager_ProvideMemorizingTrustManagerFactory.create(moduleTrustManagerParam, this.trustOnFirstUse, this.context, this.applicationId, this.deviceUuid));
    this.trustManagerBuilder = DoubleCheck.provider(ModuleTrustManager_ProvideTrustManagerBuilderFactory.create(moduleTrustManagerParam, this.context, this.memorizingTrustManager));
    this.networkTimeout = DoubleCheck.provider(ModuleSdkConfiguration_NetworkTimeoutFactory.create(moduleSdkConfigurationParam, this.configuration));
    // The base builder combines the server-URL, access-token, SDK-version, user-agent and privacy
    // interceptors with the trust setup and network timeout.
    this.baseOkHttpBuilder = ModuleOkHttpClientBuilder_BaseOkHttpBuilderFactory.create(moduleOkHttpClientBuilderParam, this.serverUrlInterceptor, this.accessTokenInterceptor, this.sdkVersionRequestInterceptor, this.userAgentInterceptor, this.privacyInterceptor, this.trustManagerBuilder, this.networkTimeout);
    this.okHttpBuilderWithoutErrorHandler = ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutErrorHandlerFactory.create(moduleOkHttpClientBuilderParam, this.chuckInterceptor, this.httpLogInterceptor, this.baseOkHttpBuilder);
    this.okHttpClientWithoutAuthInterceptor = DoubleCheck.provider(ModuleOkHttp_ProvideOkHttpClientWithoutAuthInterceptorFactory.create(moduleOkHttpParam, this.okHttpBuilderWithoutErrorHandler));
    this.gsonConverterFactory = DoubleCheck.provider(ModuleGson_TypeAdapterProvideGsonConverterFactory.create(moduleGsonParam, this.typeAdapterGson));
    // The renewal API uses the client without the error-handler interceptor but the same server
    // URL and converter as the main API.
    this.renewAccessTokenRestApi = DoubleCheck.provider(ModuleRetrofit_ProvideRenewAccessTokenRestApiFactory.create(moduleRetrofitParam, this.okHttpClientWithoutAuthInterceptor, this.serverUrl, this.gsonConverterFactory));
    // Not cached: renewAccessTokenRepository receives the provider, so each get() it makes yields
    // a new data builder.
    this.renewAccessTokenDataBuilder = RenewAccessTokenDataBuilder_Factory.create(this.appConfig, this.localeProvider);
    this.renewAccessTokenRepository = DoubleCheck.provider(RenewAccessTokenRepository_Factory.create(this.sessionRepository, this.renewAccessTokenRestApi, this.renewAccessTokenDataBuilder, this.errorHandler, this.errorMessageLocalizer, this.maskLogFunction));
    // The error interceptor needs the renewal repository, which is why the renewal API is built on
    // its own client above and not on okHttpClient.
    this.errorHandlerInterceptor = DoubleCheck.provider(ErrorHandlerInterceptor_Factory.create(this.errorHandler, this.accessTokenProvider, this.renewAccessTokenRepository));
    this.okHttpBuilderWithoutAuthInterceptor = DoubleCheck.provider(ModuleOkHttpClientBuilder_ProvideOkHttpBuilderWithoutAuthInterceptorFactory.create(moduleOkHttpClientBuilderParam, this.chuckInterceptor, this.httpLogInterceptor, this.errorHandlerInterceptor, this.baseOkHttpBuilder));
    this.okHttpClient = DoubleCheck.provider(ModuleOkHttp_ProvideOkHttpClientFactory.create(moduleOkHttpParam, this.okHttpBuilderWithoutAuthInterceptor));
    // Built only after errorHandlerInterceptor and okHttpClient exist; every repository that takes
    // this provider makes its calls through that full interceptor chain.
    this.kddiRestApi = DoubleCheck.provider(ModuleRetrofit_ProvideKddiRestApiFactory.create(moduleRetrofitParam, this.okHttpClient, this.serverUrl, this.gsonConverterFactory));
    this.deviceNotificationTokenRepository = DoubleCheck.provider(DeviceNotificationTokenRepository_Factory.create(this.kddiRestApi));
    this.chuckInterceptorBodyFilter = DoubleCheck.provider(ChuckInterceptorBodyFilter_Factory.create(this.chuckInterceptor));
    this.serverUrlChangedSignalRepository = DoubleCheck.provider(ServerUrlChangedSignalRepository_Factory.create());
    this.systemEncryptionKeyRepository = DoubleCheck.provider(SystemEncryptionKeyRepository_Factory.create(this.appConfig, this.kddiRestApi, this.localeProvider));
    // The raw cast passes logDataRepository where the NTP factory declares a different provider
    // type.
    this.ntpDataRepository = DoubleCheck.provider(NtpDataRepository_Factory.create((Provider) this.logDataRepository));
    this.accountEntityMapper = DoubleCheck.provider(AccountEntityMapper_Factory.create());
    this.accountRepository = DoubleCheck.provider(AccountRepository_Factory.create(this.kddiRestApi, this.cacheManager, this.accountEntityMapper, this.typeAdapterGson));
    this.initializeTrueTimeSignalDataRepository = DoubleCheck.provider(InitializeTrueTimeSignalDataRepository_Factory.create());
    this.serverErrorMessagesRepository = DoubleCheck.provider(ServerErrorMessagesRepository_Factory.create(this.kddiRestApi, this.localeRepository, this.serverErrorMessagesCacheHandler));
    this.fingerprintVerificationErrorMessageLocalizer = DoubleCheck.provider(FingerprintVerificationErrorMessageLocalizer_Factory.create(this.localizedStringFinder));
    this.biometricsRepository = DoubleCheck.provider(BiometricsRepository_Factory.create(this.context, this.fingerprintVerificationErrorMessageLocalizer));
    this.validatePasswordRepository = DoubleCheck.provider(ValidatePasswordRepository_Factory.create(this.errorMessageLocalizer));
    this.systemAccountPolicyRepository = DoubleCheck.provider(SystemAccountPolicyRepository_Factory.create(this.kddiRestApi));
    this.messageEntityMapper = DoubleCheck.provider(MessageEntityMapper_Factory.create());
    this.connectedIotDeviceRepository = DoubleCheck.provider(ConnectedIotDeviceRepository_Factory.create(this.kddiRestApi, this.messageEntityMapper));
    this.messageRepository = DoubleCheck.provider(MessageRepository_Factory.create(this.kddiRestApi));
    this.iotEntityMapper = DoubleCheck.provider(IotEntityMapper_Factory.create());
    this.iotRepository = DoubleCheck.provider(IotRepository_Factory.create(this.kddiRestApi, this.iotEntityMapper));
    this.iotDeletionMapBuilder = DoubleCheck.provider(IotDeletionMapBuilder_Factory.create(this.appConfig, this.sessionRepository, this.localeProvider, this.errorMessageLocalizer));
    // Built over the session, cacheManager, encryption-key and error-message repositories; the one
    // instance is shared by serverUrlTask, deleteAccountTask and signOutUseCase.
    this.clearCacheFunction = DoubleCheck.provider(ClearCacheFunction_Factory.create(this.sessionRepository, this.cacheManager, this.systemEncryptionKeyRepository, this.serverErrorMessagesRepository));
    this.sessionIdRepository = DoubleCheck.provider(SessionIdRepository_Factory.create());
    this.chuckLogDataRepository = ChuckLogDataRepository_Factory.create(this.context);
    // The raw cast wraps the uncached factory; tokenTask reads this cached instance.
    this.chuckLogDataRepositoryProvider = DoubleCheck.provider((Provider) this.chuckLogDataRepository);
    this.otpRepository = DoubleCheck.provider(OtpRepository_Factory.create(this.kddiRestApi, this.sessionIdRepository));
    // These two cached values are returned by usherSdkModule() and unusedHolder().
    this.saveLogLevelFunction = DoubleCheck.provider(SaveLogLevelFunction_Factory.create(this.logSettingRepository));
    this.getLogLevelFunction = DoubleCheck.provider(GetLogLevelFunction_Factory.create(this.logSettingRepository));
  }

  private CharEncoder createEncryptionHelper() {
    // Each call builds a new CharEncoder over the cached encryption-key, NTP-time and localizer
    // instances; the sign-up, sign-in, change-password and reset-password paths each get their
    // own.
    return new CharEncoder(systemEncryptionKeyRepository.get(), ntpDataRepository.get(), errorMessageLocalizer.get());
  }

  private VerifyResultChecker createIdentityHelper() {
    // Fresh per call; changePasswordTask and resetPasswordTask each receive their own.
    return new VerifyResultChecker(errorMessageLocalizer.get());
  }

  private PasswordRepository createSessionStateHelper() {
    // Fresh per call over the main API; used by changePasswordTask and resetPasswordTask.
    return new PasswordRepository(kddiRestApi.get());
  }

  private CommonParamsProvider createPolicyHelper() {
    // Fresh per call; accountPolicyTask and passwordPolicyTask each get one built from the shared
    // request context and locale provider.
    return new CommonParamsProvider(appConfig.get(), localeProvider.get());
  }

  private InviteAcceptRejectFactory createSignInHelper() {
    // Fresh per call; inviteAcceptOrRejectOperation and inviteAcceptTask each get their own.
    return new InviteAcceptRejectFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get());
  }

  private RequestParamsFactory createServerHelper() {
    // Fresh per call; userIdRequest and userIdBooleanRequest each get their own.
    return new RequestParamsFactory(appConfig.get(), ntpDataRepository.get(), localeProvider.get());
  }

  @Override
  public AppCodeTask appCodeTask() {
    // From here on, task methods return a new object on every call, and only their dependencies
    // are shared. Two tasks from this component therefore run on the same executor and scheduler
    // and read the same repositories.
    return new AppCodeTask(executor.get(), mainThread.get(), accountRepository.get());
  }

  public AccountStatusChecker createTrueTimeUseCase() {
    // Read by injectMembers for the configuration observable; the signal repository passed in is
    // the same cached one that sign-up, sign-in and the password tasks receive.
    return new AccountStatusChecker(executor.get(), mainThread.get(), initializeTrueTimeSignalDataRepository.get());
  }

  public SessionStatusChecker createPolicyUseCase() {
    // Read by injectMembers for the network status; it observes the same cached
    // localeChangedSignal that localeRepository holds.
    return new SessionStatusChecker(executor.get(), mainThread.get(), localeChangedSignal.get());
  }

  @Override
  public UpdateAccountTask updateAccountTask() {
    // The nested userFetchTask() also returns a fresh instance, owned by this use case alone.
    UpdateAccountTask useCase = UpdateAccountUseCase_Factory.newUpdateAccountTask(executor.get(), mainThread.get(), accountRepository.get(), new AccountDataFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), ntpDataRepository.get(), errorMessageLocalizer.get()), userFetchTask(), new AccountEmailUpdater(sessionRepository.get()));
    // The MaskingFacade is injected after construction and before return, so the use case never
    // leaves this method without it.
    UpdateAccountUseCase_MembersInjector.injectMembers(useCase, maskLogFunction.get());
    return useCase;
  }

  @Override
  public FingerprintAuthenticator fingerprintAuthenticator() {
    // Both arguments are cached, so every authenticator shares the biometrics repository and
    // localizer.
    return new FingerprintAuthenticator(biometricsRepository.get(), fingerprintVerificationErrorMessageLocalizer.get());
  }

  @Override
  public AccountPolicyTask accountPolicyTask() {
    return new AccountPolicyTask(executor.get(), mainThread.get(), systemAccountPolicyRepository.get(), createPolicyHelper());
  }

  @Override
  public FingerprintStateTask fingerprintStateTask() {
    // Reads the shared session; nothing in it is created per call except the task itself.
    return new FingerprintStateTask(executor.get(), mainThread.get(), sessionRepository.get(), errorMessageLocalizer.get());
  }

  @Override
  public IotAddUseCase iotAddUseCase() {
    // iotDeviceListTask() is called here, so this use case gets its own IotDeviceListTask.
    return new IotAddUseCase(executor.get(), mainThread.get(), iotRepository.get(), iotDeviceListTask(), new IotAddDataFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public IotDeviceListTask iotDeviceListTask() {
    // Each call builds its own IotParamsBuilder; iotAddUseCase and ownerListTask call this method
    // and so hold separate list tasks.
    return new IotDeviceListTask(executor.get(), mainThread.get(), iotRepository.get(), new IotParamsBuilder(appConfig.get(), localeProvider.get(), sessionRepository.get(), errorMessageLocalizer.get()));
  }

  @Override
  public ServerUrlTask serverUrlTask() {
    // The one cached clearCacheFunction and the shared server-URL-changed signal are handed to
    // every ServerUrlTask.
    return new ServerUrlTask(executor.get(), mainThread.get(), serverRepository.get(), clearCacheFunction.get(), errorMessageLocalizer.get(), serverUrlChangedSignalRepository.get());
  }

  @Override
  public OwnerListTask ownerListTask() {
    // Wraps a fresh IotDeviceListTask, not one returned earlier to the caller.
    return new OwnerListTask(executor.get(), mainThread.get(), iotDeviceListTask());
  }

  @Override
  public SendUserDataTask sendUserDataTask() {
    return new SendUserDataTask(executor.get(), mainThread.get(), accountRepository.get(), new AppCodeDataFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public PasswordValidationTask passwordValidationTask() {
    // Each call also builds a new PasswordPolicyTask. signUpTask, changePasswordTask and
    // resetPasswordTask call this method, so each gets its own pair.
    return new PasswordValidationTask(executor.get(), mainThread.get(), validatePasswordRepository.get(), passwordPolicyTask());
  }

  public TrueTimeInitializer createLogSettingsUseCase() {
    // Read by injectMembers for the true-time client and built over the shared log store.
    return new TrueTimeInitializer(executor.get(), mainThread.get(), logDataRepository.get());
  }

  @Override
  public SignUpTask signUpTask() {
    // createEncryptionHelper() and passwordValidationTask() each build new objects for this
    // call.
    return new SignUpTask(executor.get(), mainThread.get(), new SignUpDataFactory(appConfig.get(), createEncryptionHelper(), localeProvider.get()), accountRepository.get(), passwordValidationTask(), initializeTrueTimeSignalDataRepository.get());
  }

  @Override
  public LoginStateChecker loginStateChecker() {
    return new LoginStateChecker(sessionRepository.get());
  }

  @Override
  public ContactTask contactTask() {
    // The session-id repository is cached and is also read by OTP verification and the OTP
    // repository.
    return new ContactTask(executor.get(), mainThread.get(), accountRepository.get(), new ContactFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), sessionIdRepository.get(), errorMessageLocalizer.get()), userFetchTask());
  }

  @Override
  public TokenTask tokenTask() {
    // This constructor takes the scheduler last, after the log exporter.
    return new TokenTask(executor.get(), chuckLogDataRepositoryProvider.get(), mainThread.get());
  }

  @Override
  public FingerprintVerifyTask fingerprintVerifyTask() {
    return new FingerprintVerifyTask(executor.get(), mainThread.get(), sessionRepository.get(), biometricsRepository.get(), errorMessageLocalizer.get());
  }

  @Override
  public UnusedFactory unusedFactory() {
    // Built on the same cached serverRepository that serverUrlTask and the server-URL interceptor
    // use.
    return new UnusedFactory(serverRepository.get());
  }

  @Override
  public DeviceNameTask deviceNameTask() {
    // Reads the same cached log store as flagCheckTask and createLogSettingsUseCase.
    return new DeviceNameTask(executor.get(), logDataRepository.get(), mainThread.get());
  }

  @Override
  public ResourceStringProvider resourceStringProvider() {
    // Returns the one cached string finder, the same one the error localizers use.
    return localizedStringFinder.get();
  }

  @Override
  public DeleteAccountTask deleteAccountTask() {
    DeleteAccountTask useCase = DeleteAccountUseCase_Factory.create(executor.get(), mainThread.get(), accountRepository.get(), new UserParamsBuilder(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()), clearCacheFunction.get());
    // As with the other use cases built through a factory, the MaskingFacade is injected before
    // the object is returned.
    DeleteAccountUseCase_MembersInjector.injectMembers(useCase, maskLogFunction.get());
    return useCase;
  }

  @Override
  public ChangePasswordTask changePasswordTask() {
    // mainThread comes before executor in this constructor. Besides its own helpers, it gets a
    // fresh PasswordValidationTask with its own PasswordPolicyTask, and a SignOutTask that holds
    // its own UserFetchTask.
    return new ChangePasswordTask(mainThread.get(), executor.get(), createIdentityHelper(), createSessionStateHelper(), new PasswordDataFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), createEncryptionHelper(), errorMessageLocalizer.get()), passwordValidationTask(), createEnvironmentUseCase(), initializeTrueTimeSignalDataRepository.get());
  }

  public SignOutTask createEnvironmentUseCase() {
    // Used only by changePasswordTask; each call builds its own UserFetchTask.
    return new SignOutTask(executor.get(), mainThread.get(), userFetchTask(), sessionRepository.get(), errorMessageLocalizer.get());
  }

  @Override
  public SignOutUseCase signOutUseCase() {
    SignOutUseCase useCase = SignOutUseCase_Factory.newSignOutUseCase(executor.get(), mainThread.get(), accountRepository.get(), new SignOutDataFactory(appConfig.get(), localeProvider.get(), sessionRepository.get(), errorMessageLocalizer.get()), clearCacheFunction.get());
    SignOutUseCase_MembersInjector.injectMembers(useCase, maskLogFunction.get());
    return useCase;
  }

  @Override
  public UserTask userTask() {
    return new UserTask(executor.get(), mainThread.get(), accountRepository.get(), userFetchTask());
  }

  @Override
  public UserAppCodeTask userAppCodeTask() {
    // UsherSdk.SdkHolder serves as this task's request data factory and is built fresh from the
    // shared context, session, locale provider and localizer.
    return new UserAppCodeTask(executor.get(), mainThread.get(), accountRepository.get(), new UsherSdk.SdkHolder(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public InviteAcceptOrRejectOperation inviteAcceptOrRejectOperation() {
    // mainThread precedes executor in this constructor; the message repository is the cached one.
    return new InviteAcceptOrRejectOperation(mainThread.get(), executor.get(), messageRepository.get(), createSignInHelper());
  }

  @Override
  public ParamsSaveTask paramsSaveTask() {
    return new ParamsSaveTask(mainThread.get(), executor.get(), messageRepository.get(), new MessageDeleteMapBuilder(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public OtpVerifyTask otpVerifyTask() {
    // The verification data factory reads NTP time and the session, and the task shares the cached
    // session-id repository with the OTP repository.
    return new OtpVerifyTask(new OtpVerifyParamFactory(appConfig.get(), ntpDataRepository.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()), executor.get(), mainThread.get(), otpRepository.get(), sessionIdRepository.get(), userFetchTask());
  }

  @Override
  public FingerprintVerifyTask enableBiometricsLoginUseCase() {
    // Same dependencies as fingerprintVerifyTask; the caller receives whatever enabling() returns
    // on that new task.
    return new FingerprintVerifyTask(executor.get(), mainThread.get(), sessionRepository.get(), biometricsRepository.get(), errorMessageLocalizer.get()).enabling();
  }

  @Override
  public UserFetchTask userFetchTask() {
    // updateAccountTask, contactTask, createEnvironmentUseCase, userTask and otpVerifyTask all
    // call this method, so each holds its own instance with a new FingerprintHelper.
    return new UserFetchTask(executor.get(), mainThread.get(), accountRepository.get(), new FingerprintHelper(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public MessageListTask messageListTask() {
    return new MessageListTask(executor.get(), mainThread.get(), connectedIotDeviceRepository.get(), new MessageParamsBuilder(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public DisableBiometricsLoginUseCase disableBiometricsLoginUseCase() {
    return new DisableBiometricsLoginUseCase(executor.get(), mainThread.get(), sessionRepository.get());
  }

  @Override
  public UploadIotTask uploadIotTask() {
    return new UploadIotTask(executor.get(), mainThread.get(), iotRepository.get(), new IotDataFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public SignUpAndSignInTask signUpAndSignInTask() {
    // Builds a complete sign-in task and sign-up task. Each has its own encryption helper, and
    // sign-up also brings its own password validation and policy tasks.
    return new SignUpAndSignInTask(executor.get(), mainThread.get(), signInTask(), signUpTask());
  }

  @Override
  public UserIdRequest userIdRequest() {
    return new UserIdRequest(mainThread.get(), executor.get(), accountRepository.get(), createServerHelper());
  }

  public ErrorMessagesTask createFingerprintUseCase() {
    // serverErrorMessagesRepository is read twice, but because it is cached both reads give the
    // same instance.
    return new ErrorMessagesTask(executor.get(), mainThread.get(), new RequestParamsBuilder(appConfig.get(), localeProvider.get(), serverErrorMessagesRepository.get()), serverErrorMessagesRepository.get());
  }

  @Override
  public UserIdBooleanRequest userIdBooleanRequest() {
    return new UserIdBooleanRequest(mainThread.get(), executor.get(), accountRepository.get(), createServerHelper());
  }

  @Override
  public UsherSdkModule usherSdkModule() {
    // Returns the cached saveLogLevelFunction instance; every call gives the same object.
    return saveLogLevelFunction.get();
  }

  @Override
  public AccessTokenTask accessTokenTask() {
    return new AccessTokenTask(executor.get(), mainThread.get(), renewAccessTokenRepository.get());
  }

  @Override
  public SessionManager sessionManager() {
    // The same session instance that the token provider, interceptors and data factories read.
    return sessionRepository.get();
  }

  @Override
  public FlagCheckTask flagCheckTask() {
    return new FlagCheckTask(executor.get(), logDataRepository.get(), mainThread.get());
  }

  @Override
  public OtpRequestTask otpRequestTask() {
    // The data factory receives a fresh UserTask, which in turn carries its own UserFetchTask.
    return new OtpRequestTask(new OtpRequestFactory(appConfig.get(), ntpDataRepository.get(), sessionRepository.get(), userTask(), localeProvider.get(), errorMessageLocalizer.get()), executor.get(), mainThread.get(), otpRepository.get());
  }

  @Override
  public SignInTask signInTask() {
    SignInTask useCase = SignInUseCase_Factory.newInstance(executor.get(), new SignInDataFactory(appConfig.get(), createEncryptionHelper(), localeProvider.get()), mainThread.get(), accountRepository.get(), sessionRepository.get(), userTask(), initializeTrueTimeSignalDataRepository.get());
    // The MaskingFacade is set through a dedicated injector method after construction, before the
    // use case is returned.
    SignInUseCase_MembersInjector.injectSignInUseCase(useCase, maskLogFunction.get());
    return useCase;
  }

  @Override
  public UnusedHolder unusedHolder() {
    // Returns the cached getLogLevelFunction instance, built over the same log-setting repository
    // as usherSdkModule().
    return getLogLevelFunction.get();
  }

  @Override
  public ParamsUpdateTask paramsUpdateTask() {
    // Unlike the other IoT tasks, this one gets the cached iotDeletionMapBuilder, so every
    // ParamsUpdateTask shares one data builder.
    return new ParamsUpdateTask(executor.get(), mainThread.get(), iotRepository.get(), iotDeletionMapBuilder.get());
  }

  @Override
  public ResetPasswordTask resetPasswordTask() {
    // Gets a fresh PasswordValidationTask, encryption helper, identity helper and password
    // repository, while sharing the cached localizer and true-time signal.
    return new ResetPasswordTask(executor.get(), mainThread.get(), passwordValidationTask(), new ResetPasswordDataFactory(appConfig.get(), createEncryptionHelper(), localeProvider.get()), createIdentityHelper(), createSessionStateHelper(), errorMessageLocalizer.get(), initializeTrueTimeSignalDataRepository.get());
  }

  @Override
  public void injectMembers(UsherSdk sdk) {
    // Fills eleven fields of the given SDK object. Each call passes new tasks and helpers, while
    // the repositories, executor and scheduler behind them remain this component's cached
    // instances.
    UsherSdk_MembersInjector.injectAppCodeService(sdk, new UploadNotificationTokenTask(executor.get(), mainThread.get(), new NotificationTokenFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()), deviceNotificationTokenRepository.get()));
    UsherSdk_MembersInjector.injectConfigObservable(sdk, createTrueTimeUseCase());
    UsherSdk_MembersInjector.injectTrueTimeClient(sdk, createLogSettingsUseCase());
    UsherSdk_MembersInjector.injectLocaleManager(sdk, new LocaleUpdater(localeRepository.get()));
    UsherSdk_MembersInjector.injectDataStore(sdk, new UnusedTask(localeRepository.get()));
    // Both functions are built over the one cached logBodyModeRepository, so a mode saved through
    // one is held by the same repository the other reads.
    UsherSdk_MembersInjector.injectSaveLogBodyModeFn(sdk, new SaveLogBodyModeFunction(logBodyModeRepository.get(), chuckInterceptorBodyFilter.get()));
    UsherSdk_MembersInjector.injectGetLogBodyModeFn(sdk, new GetLogBodyModeFunction(logBodyModeRepository.get()));
    UsherSdk_MembersInjector.injectNetworkStatus(sdk, createPolicyUseCase());
    UsherSdk_MembersInjector.injectErrorMessageRepository(sdk, createFingerprintUseCase());
    UsherSdk_MembersInjector.injectPeriodicScheduler(sdk, createHttpSerializerUseCase());
    // Observes the same cached server-URL-changed signal that every ServerUrlTask receives.
    UsherSdk_MembersInjector.injectAppStateObservable(sdk, new DeviceStatusChecker(executor.get(), mainThread.get(), serverUrlChangedSignalRepository.get()));
  }

  public ClearAccountTask createHttpSerializerUseCase() {
    // The inner RetryTask gets a CommonParamsProvider built inline, not through
    // createPolicyHelper, but from the same inputs; both tasks share the one executor and
    // scheduler.
    return new ClearAccountTask(executor.get(), mainThread.get(), new RetryTask(executor.get(), mainThread.get(), new CommonParamsProvider(appConfig.get(), localeProvider.get()), serverErrorMessagesRepository.get()));
  }

  @Override
  public PasswordPolicyTask passwordPolicyTask() {
    // Fresh per call with its own CommonParamsProvider; passwordValidationTask calls this for each
    // validation task it builds.
    return new PasswordPolicyTask(executor.get(), mainThread.get(), systemAccountPolicyRepository.get(), createPolicyHelper());
  }

  @Override
  public SendInviteTask sendInviteTask() {
    // Shares the cached repository that messageListTask also reads.
    return new SendInviteTask(executor.get(), mainThread.get(), connectedIotDeviceRepository.get(), new SendInviteDataFactory(appConfig.get(), sessionRepository.get(), localeProvider.get(), errorMessageLocalizer.get()));
  }

  @Override
  public InviteAcceptTask inviteAcceptTask() {
    // Same dependencies as inviteAcceptOrRejectOperation, each with its own helper.
    return new InviteAcceptTask(mainThread.get(), executor.get(), messageRepository.get(), createSignInHelper());
  }

  @Override
  public RequestOtpTask requestOtpTask() {
    // Its data factory is built only from the request context and locale provider, without the
    // session.
    return new RequestOtpTask(executor.get(), mainThread.get(), otpRepository.get(), new RequestOtpDataFactory(appConfig.get(), localeProvider.get()));
  }

  /**
   * Holds the configuration and module objects until build(); the module fields start null.
   */
  static final class ComponentBuilder implements Builder {
    private SdkConfigAccessor moduleSdkConfiguration;

    private PrefsProvider moduleSharedPreference;

    private DeviceInfoMapper moduleDeviceInfo;

    private GsonProvider moduleGson;

    private AccountBeanFactory moduleConfig;

    private ValueExtractor moduleDeviceId;

    private ApiServiceFactory moduleRetrofit;

    private HttpClientFactory moduleOkHttp;

    private HttpClientConfigurer moduleOkHttpClientBuilder;

    private ChuckInterceptorFactory moduleChuck;

    private TrustManagerProvider moduleTrustManager;

    private UsherSdk.Configuration usherConfiguration;

    private ComponentBuilder() {}

    /**
     * Each module still null is replaced with a fresh default instance and stored, so a second
     * build() reuses those modules but creates a new component with its own cached objects. The
     * configuration has no default, so checkBuilderRequirement makes build() throw an
     * IllegalStateException when configuration() was never called.
     */
    @Override
    public SdkComponent build() {
      if (moduleSdkConfiguration == null) {
        this.moduleSdkConfiguration = new SdkConfigAccessor();
      }
      if (moduleSharedPreference == null) {
        this.moduleSharedPreference = new PrefsProvider();
      }
      if (moduleDeviceInfo == null) {
        this.moduleDeviceInfo = new DeviceInfoMapper();
      }
      if (moduleGson == null) {
        this.moduleGson = new GsonProvider();
      }
      if (moduleConfig == null) {
        this.moduleConfig = new AccountBeanFactory();
      }
      if (moduleDeviceId == null) {
        this.moduleDeviceId = new ValueExtractor();
      }
      if (moduleRetrofit == null) {
        this.moduleRetrofit = new ApiServiceFactory();
      }
      if (moduleOkHttp == null) {
        this.moduleOkHttp = new HttpClientFactory();
      }
      if (moduleOkHttpClientBuilder == null) {
        this.moduleOkHttpClientBuilder = new HttpClientConfigurer();
      }
      if (moduleChuck == null) {
        this.moduleChuck = new ChuckInterceptorFactory();
      }
      if (moduleTrustManager == null) {
        this.moduleTrustManager = new TrustManagerProvider();
      }
      Preconditions.checkBuilderRequirement(usherConfiguration, UsherSdk.Configuration.class);
      return new DaggerSdkComponent(
          moduleSdkConfiguration,
          moduleSharedPreference,
          moduleDeviceInfo,
          moduleGson,
          moduleConfig,
          moduleDeviceId,
          moduleRetrofit,
          moduleOkHttp,
          moduleOkHttpClientBuilder,
          moduleChuck,
          moduleTrustManager,
          usherConfiguration);
    }

    @Override
    public Builder configuration(UsherSdk.Configuration configuration) {
      // checkNotNull throws a NullPointerException at once on null. Returning this lets the call
      // be chained with build().
      this.usherConfiguration = Preconditions.checkNotNull(configuration);
      return this;
    }
  }
}
