package com.ralrerix.ushersdk;

final class FingerprintVerificationUiStartParamImpl extends FingerprintVerificationUiStartParam {
  private final String title;
  private final String subtitle;
  private final String description;
  private final String cancelText;

  private FingerprintVerificationUiStartParamImpl(String title, String subtitle, String description, String cancelText) {
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.cancelText = cancelText;
  }

  @Override
  String getDeviceId() {
    return title;
  }

  @Override
  String getUserId() {
    return subtitle;
  }

  @Override
  String getLocale() {
    return description;
  }

  @Override
  String getAppId() {
    return cancelText;
  }

  static final class Builder {
    private String title;
    private String subtitle;
    private String description;
    private String cancelText;

    Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    Builder setCancelText(String cancelText) {
      this.cancelText = cancelText;
      return this;
    }

    FingerprintVerificationUiStartParam build() {
      return new FingerprintVerificationUiStartParamImpl(title, subtitle, description, cancelText);
    }
  }
}
