/*
 * Maps each value type of the SDK to the JSON adapter that the type supplies through its own
 * static factory method. When Gson asks for an adapter, create erases the requested type to its
 * raw class and tests it against a fixed list of classes in source order. The first class that is
 * the same as or a supertype of the request wins, and that class's static method builds the
 * adapter from the same Gson instance. A type matching none of them gets null back, which leaves
 * the request to Gson's other factories and built-in adapters.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Holds no state, so one instance can answer any number of create calls; all its behaviour is the
 * ordered chain of checks in create.
 */
public final class AutoValueGson_GsonAdapterFactory extends GsonAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public final <T> TypeAdapter<T> create(final Gson _gson, final TypeToken<T> _type) {
    // Generic arguments are dropped here, so a request for a parameterised type is matched on its
    // raw class alone.
    final Class<? super T> _clazz = _type.getRawType();

    // isAssignableFrom also accepts subclasses. For example, gson.toJson(bean) looks up the
    // runtime class of bean; if that is AutoValue_AccountBean, this check still passes because
    // that class is an AccountBean, and the AccountBean adapter is used.
    if (AccountBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AccountBean.typeAdapter(_gson);
    }

    if (AccountData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AccountData.typeAdapter(_gson);
    }

    // The static method name differs between classes (typeAdapter or createTypeAdapter), so each
    // branch must call the exact name that class declares.
    if (AccountDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AccountDto.createTypeAdapter(_gson);
    }

    if (AccountPolicyEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AccountPolicyEntity.typeAdapter(_gson);
    }

    if (AppCodeBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AppCodeBean.createTypeAdapter(_gson);
    }

    if (AppCodeData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AppCodeData.createTypeAdapter(_gson);
    }

    if (AppCodeDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AppCodeDto.createTypeAdapter(_gson);
    }

    if (AppCodeEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) AppCodeEntity.typeAdapter(_gson);
    }

    if (ContactData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ContactData.typeAdapter(_gson);
    }

    if (ErrorBodyBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ErrorBodyBean.typeAdapter(_gson);
    }

    if (ContactEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ContactEntity.typeAdapter(_gson);
    }

    if (ErrorMessageFreqDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ErrorMessageFreqDto.typeAdapter(_gson);
    }

    if (ErrorMessagesBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ErrorMessagesBean.typeAdapter(_gson);
    }

    if (ErrorMessagesDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ErrorMessagesDto.typeAdapter(_gson);
    }

    if (ErrorMessagesMapEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ErrorMessagesMapEntity.typeAdapter(_gson);
    }

    if (InviteAcceptOrRejectData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) InviteAcceptOrRejectData.typeAdapter(_gson);
    }

    if (IotAddData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotAddData.typeAdapter(_gson);
    }

    if (IotBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotBean.typeAdapter(_gson);
    }

    if (IotData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotData.typeAdapter(_gson);
    }

    if (IotDelinkBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotDelinkBean.typeAdapter(_gson);
    }

    // Both the device entity and the response types below are matched separately; matching goes by
    // class hierarchy, so a new type needs its own entry here even when it sits next to these in
    // the model.
    if (IotDeviceEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotDeviceEntity.typeAdapter(_gson);
    }

    if (IotResponseDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotResponseDto.typeAdapter(_gson);
    }

    if (IotDeviceListResponse.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) IotDeviceListResponse.typeAdapter(_gson);
    }

    if (MessageBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) MessageBean.createTypeAdapter(_gson);
    }

    if (MessagesDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) MessagesDto.createTypeAdapter(_gson);
    }

    if (OtpBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) OtpBean.typeAdapter(_gson);
    }

    if (OtpDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) OtpDto.typeAdapter(_gson);
    }

    if (OtpRequestData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) OtpRequestData.typeAdapter(_gson);
    }

    if (OwnerBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) OwnerBean.typeAdapter(_gson);
    }

    if (OwnerEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) OwnerEntity.typeAdapter(_gson);
    }

    if (PasswordBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) PasswordBean.typeAdapter(_gson);
    }

    if (PasswordData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) PasswordData.typeAdapter(_gson);
    }

    if (PasswordDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) PasswordDto.typeAdapter(_gson);
    }

    if (PasswordPolicyBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) PasswordPolicyBean.typeAdapter(_gson);
    }

    if (PasswordPolicyEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) PasswordPolicyEntity.typeAdapter(_gson);
    }

    if (RenewAccessTokenData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RenewAccessTokenData.typeAdapter(_gson);
    }

    if (RenewAccessTokenDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RenewAccessTokenDto.typeAdapter(_gson);
    }

    // Nested Data classes get their own entries because a nested class is not matched through its
    // enclosing class; only its own hierarchy counts.
    if (RenewAccessTokenDto.Data.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RenewAccessTokenDto.Data.typeAdapter(_gson);
    }

    if (RequestAccessData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RequestAccessData.typeAdapter(_gson);
    }

    if (RequestAccessDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RequestAccessDto.typeAdapter(_gson);
    }

    if (RequestAccessEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RequestAccessEntity.typeAdapter(_gson);
    }

    if (RequestOtpToResetPasswordData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) RequestOtpToResetPasswordData.typeAdapter(_gson);
    }

    if (ResetPasswordData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) ResetPasswordData.typeAdapter(_gson);
    }

    if (SendInviteData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SendInviteData.typeAdapter(_gson);
    }

    if (SessionBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SessionBean.typeAdapter(_gson);
    }

    if (SignInData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SignInData.typeAdapter(_gson);
    }

    if (SignInDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SignInDto.typeAdapter(_gson);
    }

    // From here several entries use createTypeAdapter; calling typeAdapter on these classes would
    // not resolve to the method they use here.
    if (SignOutData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SignOutData.createTypeAdapter(_gson);
    }

    if (SignUpData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SignUpData.createTypeAdapter(_gson);
    }

    if (SystemAccountPolicyDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SystemAccountPolicyDto.typeAdapter(_gson);
    }

    if (SystemAccountPolicyDto.Data.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SystemAccountPolicyDto.Data.typeAdapter(_gson);
    }

    if (SystemEncryptionKeyDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SystemEncryptionKeyDto.typeAdapter(_gson);
    }

    if (SystemEncryptionKeyDto.Data.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) SystemEncryptionKeyDto.Data.typeAdapter(_gson);
    }

    if (TransferIotOwnershipData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) TransferIotOwnershipData.createTypeAdapter(_gson);
    }

    if (UploadNotificationTokenData.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) UploadNotificationTokenData.createTypeAdapter(_gson);
    }

    // The nested userSetting of the account types reaches this factory as its own request for
    // UserSettingsBean, so that entry further down serves both direct and nested use.
    if (UserEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) UserEntity.createTypeAdapter(_gson);
    }

    if (UserExistenceBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) UserExistenceBean.createTypeAdapter(_gson);
    }

    if (UserExistenceDto.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) UserExistenceDto.createTypeAdapter(_gson);
    }

    if (UserSettingsBean.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) UserSettingsBean.createTypeAdapter(_gson);
    }

    if (UserSettingsEntity.class.isAssignableFrom(_clazz)) {
      return (TypeAdapter<T>) UserSettingsEntity.createTypeAdapter(_gson);
    }

    // Gson treats a null result as "not handled" and moves on to the next registered factory, so
    // unknown types are not an error here.
    return null;
  }
}
