/*
 * Exposes DataMasker's field masking and its static mask method through an instance, unchanged.
 */
package com.ralrerix.ushersdk;

final class MaskingFacade {
  private final DataMasker masker;

  MaskingFacade(DataMasker masker) {
    this.masker = masker;
  }

  public final String maskField(String fieldName, String fieldValue) {
    return masker.maskField(fieldName, fieldValue);
  }

  public final String mask(String input, String maskString, int left, int right) {
    return DataMasker.mask(input, maskString, left, right);
  }
}
