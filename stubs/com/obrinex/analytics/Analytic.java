// Stand-in for the Obrinex SDK's Analytic: hands out the one LoggerApi.
package com.obrinex.analytics;

public final class Analytic {
    private static final LoggerApi loggerApi = new LoggerApi();

    private Analytic() {
    }

    public static LoggerApi getLoggerApi() {
        return loggerApi;
    }
}
