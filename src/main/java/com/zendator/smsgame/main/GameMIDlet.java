/*
 * MIDlet entry point. Its constructor runs only after MIDhack's constructor returns. It records
 * the distributor for StatsReporter, flags older Sony Ericsson platforms as legacy, registers an
 * SMS push connection on port 17524 if none is listed, stores the Display and itself in static
 * fields, and plays a sound. startApp does its work once: it counts the launch, shows SplashCanvas
 * and hands an SMS connection to MessageReceiver2. SplashCanvas's thread later calls
 * endSplashScreen to bring up the game canvas.
 */
package com.zendator.smsgame.main;

import java.io.IOException;

import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Display;
import javax.wireless.messaging.MessageConnection;

import teldetec.microedition.lcdui.MIDhack;

import javax.microedition.io.Connector;

import unnamed.AudioPlayer;
import unnamed.BinaryReader;
import unnamed.Game;
import unnamed.LogScreen;
import unnamed.MessageReceiver2;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.SaveStore;
import unnamed.SplashCanvas;
import unnamed.VolumeSelector;
import unnamed.StatsReporter;
import unnamed.TaskQueue;

public class GameMIDlet extends MIDhack
{
    public static Display display2;
    public static GameMIDlet instance;
    private static boolean connectionOpen = false;
    public static boolean musicEnabled = true;
    private boolean started = false;
    public static boolean isLegacyDevice = false;

    public GameMIDlet()
    {
    	started = false;
	    String distributor = getAppProperty("Distributor-Name");
		// A missing or empty application property falls back to a fixed default partner name.
		if(distributor == null || distributor.length() == 0) distributor = "asao";
		StatsReporter.partner = distributor;
		
      isLegacyDevice = false;  
      
      // Sony Ericsson Java platforms older than version 8 count as legacy devices
      String platform = System.getProperty("com.sonyericsson.java.platform");
      if (platform != null)
      {
          try
          {
              // Worked example: "JP-7.4" drops its first three characters to give "7.4", is cut at
              // the dot to "7" and parses to 7, which is below 8, so the device is legacy. A short
              // or non-numeric value throws, is swallowed, and leaves the flag false.
              String clean = platform.substring(3);
              int dotIndex = clean.indexOf(".");
              if (dotIndex > 0)
              {
                  clean = clean.substring(0, dotIndex);
              }
              int platformVersion = Integer.parseInt(clean);
              if (platformVersion < 8) isLegacyDevice = true;
          } catch (Exception e)
          {
          }
      }
      
		
		// register for incoming SMS when no push connection exists yet
		// Registration happens only when no push connection is listed, so the port is not
		// registered twice.
		String[] c = PushRegistry.listConnections(false);
		if(c == null || c.length == 0) {
			try {
				// The "*" filter accepts any sender. A registration failure is ignored, because
				// startApp opens the port directly anyway.
				PushRegistry.registerConnection("sms://:17524", getClass().getName(), "*");
			} catch (Exception e) {}
		}
		
        display2 = Display.getDisplay(this);
        instance = this;
        AudioPlayer.getInstance().playSound("unlock");
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
        // Releases game resources and stops the TaskQueue worker thread so it does not outlive the
        // MIDlet.
        Game.releaseResources();
        TaskQueue.getInstance().stop();
    }

    protected void startApp()
    {
    	// The platform may call startApp again after pauseApp; started makes every later call
    	// return at once.
    	if(started) return;
    	started = true;
    	
    	// Example: a stored launch count of 4 is written back as 5, four bytes long, under record
    	// store "8".
    	int openCount = 1 + SaveManager.getLaunchCount();
    	SaveStore.saveRecord("8", BinaryReader.intToBytes(openCount), 0, 4);
    	
        display2.setCurrent(new SplashCanvas());
        
        // When music is off, the SMS connection is never opened.
        if (musicEnabled == false || connectionOpen)
        {
            return;
        }
        
    	// listConnections(true) returns only push connections with input waiting. Both branches
    	// open the same port; they differ only in connectionOpen.
    	String[] c = PushRegistry.listConnections(true);
        if(c != null && c.length > 0) {
        	try {
        		MessageConnection conn = (MessageConnection) Connector.open("sms://:"+17524);
        		MessageReceiver2.setConnection(conn);
        		connectionOpen = true;
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        } else {
        	try {
        		MessageConnection conn = (MessageConnection) Connector.open("sms://:"+17524);
        		MessageReceiver2.setConnection(conn);
        		connectionOpen = false;
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }

    public static void endSplashScreen()
    {
    	LogScreen.log("End Splash Screen");
        // Game.init must run before getCanvas so that the canvas exists when it is made current.
        Game.init();
        display2.setCurrent(Game.getCanvas());
		Game.setScreen(new VolumeSelector(), true);
		
        // The thanks screen is shown on top of the volume selector that was just set.
        if (SaveData.isBlocked())
        {
            SaveData.showThanks();
        }
    }
}
