/*
 * Declares the contract between the activation screen, its presenter and the device info source,
 * plus a singleton holder for the log tag used when errors are logged.
 */
package com.belnevio.navi.main.activation;

import com.belnevio.navi.base.core.CompletableClearable;
import com.belnevio.navi.base.core.ResultView;

public interface ActivationContract {

   /**
    * Shared instance through which the presenter gets its log tag.
    */
   Tag TAG_HOLDER = Tag.INSTANCE;

   interface ActivationView {


      void showImei(String imei);

      void showSupportNumber(String number);

      void setDoneEnabled(boolean enabled);

      void showSettingsDialog(int requestCode);

      void showRetryDialog();

      io.reactivex.subjects.Subject<String> getActivationCodeChanges();

      io.reactivex.subjects.Subject<String> getLicensePlateChanges();
   }

   /**
    * Supplies the IMEI and support number after the completable inherited from
    * CompletableClearable finishes; the getters are read after completion.
    */
   interface DeviceInfoSource extends CompletableClearable {
      String getImei();

      String getSupportNumber();


      final class Defaults {

         /**
          * Delegates to CompletableClearable's default cancel so implementations can reuse it
          * inside their own clear.
          */
         public static void unbind(DeviceInfoSource source) {
             CompletableClearable.CompletableDefaults.defaultCancel(source);
         }
      }
   }

   /**
    * onResult, inherited from ResultView, is the entry point the activity calls once after
    * creating the presenter.
    */
   interface ActivationPresenter extends ResultView {
      void onActivityResult(int requestCode);

      void onDoneClicked();

      void retry();
   }

   /**
    * Singleton holding the constant tag string, created once in the static initializer.
    */
   public static final class Tag {
      private static final String TAG = "ActivationActivity";
      static final Tag INSTANCE;

      public final String getTag() {
         return TAG;
      }

      private Tag() {
      }

      static {
         Tag instance = new Tag();
         INSTANCE = instance;
      }
   }
}
