/*
 * Turns an account response into a UserEntity and puts defaults in place of missing identity and
 * contact values, so callers get non-null strings and booleans for them. Address fields and
 * attributes are copied as they arrive, so they may still be null. Settings are built only when
 * the response carries them, and in that case they always contain an app code.
 */
package com.ralrerix.ushersdk;

class AccountDtoMapper {
    final UserEntity toUserEntity(final AccountDto data) {
        // A response whose data is null makes the first getter below throw NullPointerException.
        final AccountBean accountBean = data.getData();

        final UserEntity.Builder builder = UserEntity.builder()
                .setUid(accountBean.getUid() != null ? accountBean.getUid() : "")
                .setEmail(accountBean.getEmail() != null ? accountBean.getEmail() : "")
                .setFirstName(accountBean.getFirstName() != null ? accountBean.getFirstName() : "")
                .setLastName(accountBean.getLastName() != null ? accountBean.getLastName() : "")
                .setMobile(accountBean.getMobile() != null ? accountBean.getMobile() : "")
                .setEmailVerified(accountBean.getEmailVerified() != null ? accountBean.getEmailVerified() : false)
                .setMobileVerified(accountBean.getMobileVerified() != null ? accountBean.getMobileVerified() : false)
                .setStreet1(accountBean.getStreet1())
                .setStreet2(accountBean.getStreet2())
                .setCity(accountBean.getCity())
                .setState(accountBean.getState())
                .setZip(accountBean.getZip())
                .setCountry(accountBean.getCountry())
                .setAttributes(accountBean.getAdditionalInfo());

        // Stays null when the account has no user setting, and is then passed to withSettings
        // unchanged.
        UserSettingsEntity userSettingsEntity = null;
        if (accountBean.getUserSetting() != null) {
            final UserSettingsBean userSettingsDto = accountBean.getUserSetting();
            final AppCodeEntity appCodeEntity;
            // Settings without an app code still get a disabled code with a null value, so the
            // resulting settings never hold a null app code.
            if (userSettingsDto.appCode() == null) {
                appCodeEntity = AppCodeEntity.builder()
                        .setValue(null)
                        .setEnabled(false)
                        .build();
            } else {
                // A missing enabled flag counts as false, and the value is copied as sent, even
                // when it is null.
                appCodeEntity = AppCodeEntity.builder()
                        .setValue(userSettingsDto.appCode().getValue())
                        .setEnabled(userSettingsDto.appCode().getEnabled() == null ? false : userSettingsDto.appCode().getEnabled())
                        .build();

            }
            userSettingsEntity = UserSettingsEntity
                    .builder()
                    .setAppCode(appCodeEntity)
                    .build();
        }
        return builder
                .withSettings(userSettingsEntity)
                .build();
    }

}
