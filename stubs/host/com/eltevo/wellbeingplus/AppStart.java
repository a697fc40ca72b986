/*
 * The start: runs the programme server stand-in and the app from SplashActivity under Robolectric,
 * with Host playing the Android host's part. It prints each screen the app opens, in turn, until
 * no new screen opens. Run it with the README's start command.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ProgrammeServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ProgrammeServer server = Host.startServer();
		System.err.println("Programme server stand-in on " + server.url());
		try {
			Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
			while (screen != null) {
				Activity next = Host.next(3000);
				System.err.println("=== " + screen.getClass().getSimpleName() + "\n" + Host.texts(screen));
				screen = next;
			}
			StringBuilder providers = new StringBuilder();
			for (Database.DBServiceProvider p : GLOBAL.arrServiceProviderFullDetails) {
				providers.append("  ").append(p.providerName).append(" [").append(p.serverType).append("] ").append(p.baseURL).append('\n');
			}
			System.err.println("=== service providers loaded\n" + providers);
		} finally {
			server.stop();
		}
	}
}
