/*
 * A single Robolectric test used as a runner. It launches the app through Host on a landscape 1024
 * by 600 screen with native graphics and screenshots the front activity. If the system property
 * pim.messages names a file, it then sends each non-blank line of that file over a connected
 * DeviceLink. After each line it prints the reply and screenshots whatever screen follows.
 */
package com.belnevio.navi;

import android.app.Activity;

import com.bluetooth.server.DeviceLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The start: runs the app on Robolectric and plays the lines of -Dpim.messages as the driver's device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land")
public class AppHost {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        Activity front = host.launch();
        System.out.println("front: " + front.getClass().getSimpleName());
        host.screenshot("0-" + front.getClass().getSimpleName());
        String messages = System.getProperty("pim.messages");
        // Without the property, the run ends after the first screenshot, numbered 0.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        DeviceLink device = Host.connectDevice();
        int step = 1;
        for (String line : Files.readAllLines(Paths.get(messages))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            device.write(line);
            System.out.println("sent:  " + line);
            System.out.println("reply: " + device.read());
            front = host.follow();
            System.out.println("front: " + front.getClass().getSimpleName());
            // Shots are numbered 1, 2, … in send order, so blank lines skipped in the file leave
            // no gaps.
            host.screenshot(step++ + "-" + front.getClass().getSimpleName());
        }
    }
}
