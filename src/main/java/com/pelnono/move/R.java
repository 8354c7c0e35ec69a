package com.pelnono.move;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int app_name = 2131886113;
  }

  public static final class style {
    private style() {}

    public static int DialogStyle = 2131951919;

    public static int DialogTitleStyle = 2131951920;
  }
}
