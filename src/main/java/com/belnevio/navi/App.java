/*
 * Sets up the application process when Android creates it: onCreate stores the application
 * context, starts the base flow, connects a Bluetooth server and a Dispatcher in both directions,
 * gives the Dispatcher a MessageParser, and publishes it as the static pimService. Static fields
 * hold the context, the dispatcher and a current activity, and the Companion methods forward to
 * the static accessors. The context and pimService stay null until onCreate has run.
 */
package com.belnevio.navi;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bluetooth.server.BluetoothServer;
import com.bluetooth.server.BluetoothServerFactory;
import com.bluetooth.server.ServerConfig;
import com.belnevio.navi.base.dispatch.Dispatcher;
import com.belnevio.navi.base.executor.RequestExecutor;
import com.belnevio.navi.base.executor.RequestExecutors;
import com.belnevio.navi.base.flow.FlowNavigator;
import com.belnevio.navi.base.flow.model.FlowConfig;
import com.belnevio.navi.base.message.MessageParser;
import com.belnevio.navi.base.trip.validation.DefaultRequestValidator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

/**
 * Application entry point: starts the flow, the Bluetooth server and the message dispatching.
 */

public final class App extends Application {

  /**
   * Single shared accessor object; its methods read and write the same static fields as App's own
   * static accessors.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Public and mutable with no synchronization; it stays null until some caller sets it.
   */
  public static AppCompatActivity delegate;
  private static Dispatcher pimService;
  /**
   * Set to the Application itself at the start of onCreate, before anything else in that method
   * needs it.
   */
  private static Context appContext;
  private final String serverName = "PimServer";
  /**
   * Fixed UUID that goes into the ServerConfig together with serverName.
   */
  private final UUID clientId = UUID.fromString("895a86e2-6a31-11e8-adc0-fa7ae01bbebc");

  public static final AppCompatActivity getDelegate() {
    return delegate;
  }

  public static final void setDelegate(AppCompatActivity activity) {
    delegate = activity;
  }

  public static final Dispatcher getPimService() {
    return pimService;
  }

  public static final Context getAppContext() {
    return appContext;
  }

  /**
   * Order matters: the context is stored before startFlow receives it, and the dispatcher gets the
   * server as its sender before startServer runs. pimService is assigned only at the end, so
   * getPimService returns null until onCreate finishes.
   */
  public void onCreate() {
    super.onCreate();
    appContext = this;
    FlowNavigator.INSTANCE.startFlow(appContext, FlowConfig.getBaseFlowFile());
    RequestExecutor.All executor = RequestExecutors.instance.provideExecutor();
    Dispatcher dispatcher = new Dispatcher();
    BluetoothServer server = BluetoothServerFactory.createServer(new ServerConfig(this.serverName, this.clientId));
    server.setListener(dispatcher);
    dispatcher.setSender(server);
    server.startServer();
    Gson gson = new GsonBuilder().create();
    // Throws if the builder returned null, so the parser is never built without a Gson instance.
    Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder().create()");
    dispatcher.setReceiver(new MessageParser(dispatcher, gson, new DefaultRequestValidator(), executor, null, 16, null));
    pimService = dispatcher;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public AppCompatActivity getDelegate() {
      return App.getDelegate();
    }

    public void setDelegate(AppCompatActivity activity) {
      App.setDelegate(activity);
    }

    public Dispatcher getPimService() {
      return App.getPimService();
    }

    /**
     * Unlike the App getter, this throws a NullPointerException instead of returning null when it
     * is called before onCreate has stored the context.
     */
    public Context getAppContext() {
      Context appContext = App.getAppContext();
      if (appContext == null) {
        Intrinsics.throwNpe();
      }
      return appContext;
    }
  }
}
