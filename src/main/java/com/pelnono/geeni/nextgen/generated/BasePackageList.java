/*
 * getPackageList returns a fixed-size empty list, since asList is called with no elements.
 */
package com.pelnono.geeni.nextgen.generated;

import java.util.Arrays;
import java.util.List;

public class BasePackageList {
  public List<Package> getPackageList() {
    return Arrays.<Package>asList(
    );
  }
}
