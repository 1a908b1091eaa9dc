package com.ixvadex.modules.api.apicaller;

public final class R {
  private R() {}
}
