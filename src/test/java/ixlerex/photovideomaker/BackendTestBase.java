package ixlerex.photovideomaker;

import app.info.AppConstants;
import app.info.net.JsonHttpClient;
import backend.BackendServer;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the backend stand-in on 127.0.0.1 and points the app's settings at it; restores the links
 * that the app overrides from the backend's list.
 */
public abstract class BackendTestBase {
    protected BackendServer backend;
    /**
     * Read when the test instance is created, before the app overrides them from the backend's
     * list, so stopBackend can put them back.
     */
    String developerUrl = AppConstants.developerUrl, blogUrl = AppConstants.blogUrl;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        JsonHttpClient.baseUrl = backend.baseUrl();
        AppConstants.gcmUrl = backend.baseUrl() + "storeGCM/example_studio";
    }

    @After
    public void stopBackend() {
        backend.stop();
        AppConstants.developerUrl = developerUrl;
        AppConstants.blogUrl = blogUrl;
    }
}
