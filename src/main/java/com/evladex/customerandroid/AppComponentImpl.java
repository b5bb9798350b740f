/*
 * Builds the app's dependency graph by hand in Dagger's style. Each field is a Provider wired to
 * factories for network clients, data sources and app-wide stores, and the AppComponent getters
 * read from them. Most providers are wrapped in DoubleCheck, which creates the value on its first
 * get and returns that same instance afterwards; unwrapped ones build a new object on each get.
 * Builder collects the modules, supplies defaults for the optional ones and refuses to build
 * without the analytics and session modules. No object is created until a getter or a dependent
 * provider is first read.
 */
package com.evladex.customerandroid;

import com.evladex.customerandroid.analytics.AnalyticsModule;
import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.analytics.AnalyticsTrackerFactory;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.data.CachingRideRepositoryFactory;
import com.evladex.customerandroid.data.DataSourceProviderFactory;
import com.evladex.customerandroid.data.RepositoryModule;
import com.evladex.customerandroid.data.RideRepositoryFactory;
import com.evladex.customerandroid.session.SessionStore;
import com.evladex.customerandroid.session.SessionStoreModule;
import com.evladex.customerandroid.session.SessionStoreModuleFactory;
import com.evladex.customerandroid.location2.GoogleApiClientFactory;
import com.evladex.customerandroid.location2.LocationClientModule;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.network.ApiManager;
import com.evladex.customerandroid.network.ApiManagerFactory;
import com.evladex.customerandroid.network.ApiModule;
import com.evladex.customerandroid.network.AuthInterceptor;
import com.evladex.customerandroid.network.AuthInterceptor2;
import com.evladex.customerandroid.network.AuthInterceptorProvider;
import com.evladex.customerandroid.network.AuthService;
import com.evladex.customerandroid.network.AuthServiceProvider;
import com.evladex.customerandroid.network.GsonConverterProvider;
import com.evladex.customerandroid.network.ItineraryApi;
import com.evladex.customerandroid.network.PlacesService;
import com.evladex.customerandroid.network.PlacesServiceProvider;
import com.evladex.customerandroid.network.ProvideAuthInterceptorFactory;
import com.evladex.customerandroid.network.ProvideAuthenticatorFactory;
import com.evladex.customerandroid.network.ProvideGsonRetrofitFactory;
import com.evladex.customerandroid.network.ProvideItineraryApiFactory;
import com.evladex.customerandroid.network.ProvideOkHttpClientFactory;
import com.evladex.customerandroid.network.ProvideRetrofitFactory;
import com.evladex.customerandroid.network.ProvideSecondRetrofitFactory;
import com.evladex.customerandroid.network.ProvideServiceFactory;
import com.evladex.customerandroid.network.ProvideThirdRetrofitFactory;
import com.evladex.customerandroid.network.TokenAuthenticator;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponentImpl implements AppComponent {
  /**
   * Cached; holds the config from the first loadUser call.
   */
  private Provider<CompanyConfig> companyConfigProvider;

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Unscoped, so each get builds a new CachingRideRepository; inside the graph only
   * companyConfigProvider reads it.
   */
  private Provider<CachingRideRepository> dataRepositoryProvider;

  private Provider<Retrofit> authRetrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The session interceptor; it is separate from authInterceptorProvider, which yields an
   * AuthInterceptor.
   */
  private Provider<AuthInterceptor2> sessionInterceptorProvider;

  private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  /**
   * The network package's ApiService, not the data.ApiService imported above; it is built with
   * both the session interceptor and the token authenticator.
   */
  private Provider<com.evladex.customerandroid.network.ApiService> apiServiceProvider;

  /**
   * Remote data source built from ApiManager.
   */
  private Provider<ApiService> remoteDataSourceProvider;

  private Provider<GoogleApiClient> googleApiClientProvider;

  /**
   * Local data source built by RideRepositoryFactory from the Google API client.
   */
  private Provider<ApiService> realmDataSourceProvider;

  private Provider<Retrofit> companyApiRetrofitProvider;

  private Provider<GsonConverterFactory> gsonFactoryProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<Retrofit> itineraryRetrofitProvider;

  private Provider<ItineraryApi> itineraryApiProvider;

  private Provider<Retrofit> placesRetrofitProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<PlacesService> placesServiceProvider;

  private Provider<ApiManager> apiManagerProvider;

  /**
   * Assigns providers in dependency order. Each factory keeps the provider references it is
   * handed, so a provider must be assigned before any later line passes it on, or that factory
   * would hold null. Creating the providers builds no objects yet.
   */
  private void initialize(final Builder builder) {
    // Unwrapped, but only realmDataSourceProvider reads it, and that one is cached, so it is used
    // once.
    this.googleApiClientProvider = GoogleApiClientFactory.create(builder.locationClientModule);
    this.realmDataSourceProvider = DoubleCheck.provider(RideRepositoryFactory.create(builder.repositoryModule, googleApiClientProvider));
    this.gsonFactoryProvider = DoubleCheck.provider(GsonConverterProvider.create(builder.networkModule));
    this.companyApiRetrofitProvider = DoubleCheck.provider(ProvideGsonRetrofitFactory.create(builder.networkModule, gsonFactoryProvider));
    // One cached AuthInterceptor2 is shared by the OkHttp client, apiServiceProvider and
    // apiManagerProvider.
    this.sessionInterceptorProvider = DoubleCheck.provider(ProvideAuthInterceptorFactory.create(builder.networkModule));
    // Shared by authRetrofitProvider, itineraryRetrofitProvider and placesRetrofitProvider.
    this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.networkModule, sessionInterceptorProvider));
    this.authRetrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(builder.networkModule, okHttpClientProvider));
    // The token authenticator uses the auth Retrofit, which shares the OkHttp client carrying the
    // session interceptor.
    this.tokenAuthenticatorProvider = DoubleCheck.provider(ProvideAuthenticatorFactory.create(builder.networkModule, authRetrofitProvider));
    // The company API Retrofit comes from the Gson-based factory and not from
    // okHttpClientProvider; the service receives the interceptor and the authenticator separately.
    this.apiServiceProvider = DoubleCheck.provider(ProvideServiceFactory.create(builder.networkModule, companyApiRetrofitProvider, sessionInterceptorProvider, tokenAuthenticatorProvider));
    this.authServiceProvider = DoubleCheck.provider(AuthServiceProvider.create(builder.networkModule, authRetrofitProvider));
    this.itineraryRetrofitProvider = DoubleCheck.provider(ProvideThirdRetrofitFactory.create(builder.networkModule, okHttpClientProvider));
    this.itineraryApiProvider = DoubleCheck.provider(ProvideItineraryApiFactory.create(builder.networkModule, itineraryRetrofitProvider));
    this.placesRetrofitProvider = DoubleCheck.provider(ProvideSecondRetrofitFactory.create(builder.networkModule, okHttpClientProvider));
    // This cached AuthInterceptor is shared by placesServiceProvider and apiManagerProvider.
    this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorProvider.create(builder.networkModule));
    this.placesServiceProvider = DoubleCheck.provider(PlacesServiceProvider.create(builder.networkModule, placesRetrofitProvider, authInterceptorProvider));
    // Unscoped; remoteDataSourceProvider caches the single result it reads.
    this.apiManagerProvider = ApiManagerFactory.create(apiServiceProvider, authServiceProvider, itineraryApiProvider, placesServiceProvider, authInterceptorProvider, sessionInterceptorProvider);
    this.remoteDataSourceProvider = DoubleCheck.provider(DataSourceProviderFactory.create(builder.repositoryModule, apiManagerProvider));
    // Unscoped wrapper over two cached data sources, so every repository it returns shares them.
    this.dataRepositoryProvider = CachingRideRepositoryFactory.create(realmDataSourceProvider, remoteDataSourceProvider);
    // Cached, so loadUser runs once, and later changes to the holder's user are not seen through
    // getCompanyConfig.
    this.companyConfigProvider = DoubleCheck.provider(CurrentUserFactory.create(builder.currentUserHolder, dataRepositoryProvider));
    this.analyticsProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.analyticsModule));
    // The graph reads the same SessionStoreModule instance that EvlaDexApplication passes in.
    this.sessionStoreProvider = DoubleCheck.provider(SessionStoreModuleFactory.create(builder.sessionModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SessionStore getSessionStore() {
    return sessionStoreProvider.get();
  }

  @Override
  public CachingRideRepository getDataRepository() {
    // Builds a new repository on each call instead of reading dataRepositoryProvider. The Realm
    // and remote data sources it wraps are the cached single instances, so all repositories share
    // them.
    return CachingRideRepositoryFactory.newCachingRideRepository(realmDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  @Override
  public CompanyConfig getCompanyConfig() {
    return companyConfigProvider.get();
  }

  /**
   * Private, so instances come only from Builder.build, which fills every module first.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);

  }

  @Override
  public AnalyticsTracker getAnalytics() {
    return analyticsProvider.get();
  }

  /**
   * Only the network, analytics and session modules have setters; the location, repository and
   * current-user modules always get default instances in build.
   */
  public static final class Builder {
    private LocationClientModule locationClientModule;

    private RepositoryModule repositoryModule;

    private ApiModule networkModule;

    private CurrentUserHolder currentUserHolder;

    private AnalyticsModule analyticsModule;

    private SessionStoreModule sessionModule;

    private Builder() {
    }

    public AppComponent build() {
      if (locationClientModule == null) {
        this.locationClientModule = new LocationClientModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // The default is the no-argument ApiModule(), the same one EvlaDexApplication passes when no
      // session is saved.
      if (networkModule == null) {
        this.networkModule = new ApiModule();
      }
      if (currentUserHolder == null) {
        this.currentUserHolder = new CurrentUserHolder();
      }
      // Analytics and session modules have no default; building without either throws
      // IllegalStateException naming the missing class.
      if (analyticsModule == null) {
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      if (sessionModule == null) {
        throw new IllegalStateException(SessionStoreModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder setNetworkModule(ApiModule networkModule) {
      // checkNotNull throws on a null argument at this call, so a null module fails here rather
      // than later in build.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setAnalyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder setSessionModule(SessionStoreModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }
  }
}
