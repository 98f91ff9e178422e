/*
 * Stand-in for the Nokia UI API's sound class, which no registry serves: it keeps the bytes it is
 * given and plays them through the phone's own MMAPI player.
 */
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Sound {
  public static final int FORMAT_WAV = 5;

  private byte[] data;

  public Sound(byte[] data, int type) {
    init(data, type);
  }

  public void init(byte[] data, int type) {
    // The type is ignored; Nokia's class also takes tone data.
    this.data = data;
  }

  /**
   * Plays the sound loop times. A phone with no audio output fails here; the failure is dropped
   * so the move that asked for the sound goes on.
   */
  public void play(int loop) {
    try {
      Player player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav");
      player.setLoopCount(loop);
      player.start();
    } catch (Exception e) {
      System.out.println("Sound :" + e);
    }
  }
}
