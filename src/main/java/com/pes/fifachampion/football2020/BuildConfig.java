package com.pes.fifachampion.football2020;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
