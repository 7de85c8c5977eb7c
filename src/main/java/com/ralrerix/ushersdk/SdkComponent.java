/*
 * Declares the SDK's object graph entry points. Each no-argument method hands out one task, use
 * case or helper. injectMembers fills the fields of an existing UsherSdk. The nested Builder takes
 * the UsherSdk.Configuration before build creates the component. ServerManager passes
 * UsherSdk.getComponent() into the builder of its own component.
 */
package com.ralrerix.ushersdk;

interface SdkComponent {

  UserTask userTask();

  SignInTask signInTask();

  SignUpTask signUpTask();

  OtpRequestTask otpRequestTask();

  OtpVerifyTask otpVerifyTask();

  TokenTask tokenTask();

  FlagCheckTask flagCheckTask();

  SignOutUseCase signOutUseCase();

  IotDeviceListTask iotDeviceListTask();

  OwnerListTask ownerListTask();

  UpdateAccountTask updateAccountTask();

  MaskingFacade maskingFacade();

  /**
   * enableBiometricsLoginUseCase and fingerprintVerifyTask both return FingerprintVerifyTask, so
   * two accessors exist for the same type.
   */
  FingerprintVerifyTask enableBiometricsLoginUseCase();

  DisableBiometricsLoginUseCase disableBiometricsLoginUseCase();

  RequestOtpTask requestOtpTask();

  IotAddUseCase iotAddUseCase();

  UnusedFactory unusedFactory();

  FingerprintAuthenticator fingerprintAuthenticator();

  SessionManager sessionManager();

  ResourceStringProvider resourceStringProvider();

  UsherSdkModule usherSdkModule();

  DeleteAccountTask deleteAccountTask();

  ContactTask contactTask();

  AppCodeTask appCodeTask();

  UserFetchTask userFetchTask();

  ParamsSaveTask paramsSaveTask();

  ChangePasswordTask changePasswordTask();

  ResetPasswordTask resetPasswordTask();

  InviteAcceptTask inviteAcceptTask();

  SendUserDataTask sendUserDataTask();

  PasswordValidationTask passwordValidationTask();

  ServerUrlTask serverUrlTask();

  SendInviteTask sendInviteTask();

  FingerprintStateTask fingerprintStateTask();

  PasswordPolicyTask passwordPolicyTask();

  AccessTokenTask accessTokenTask();

  ParamsUpdateTask paramsUpdateTask();

  InviteAcceptOrRejectOperation inviteAcceptOrRejectOperation();

  MessageListTask messageListTask();

  UploadIotTask uploadIotTask();

  AccountPolicyTask accountPolicyTask();

  DeviceNameTask deviceNameTask();

  /**
   * Fills the injectable fields of an existing UsherSdk instead of creating one.
   */
  void injectMembers(UsherSdk usherSdk);

  FingerprintVerifyTask fingerprintVerifyTask();

  UserAppCodeTask userAppCodeTask();

  UserIdRequest userIdRequest();

  /**
   * configuration supplies the UsherSdk.Configuration; call it before build.
   */
  interface Builder {
    SdkComponent build();

    Builder configuration(UsherSdk.Configuration configuration);
  }

  UnusedHolder unusedHolder();

  LoginStateChecker loginStateChecker();

  SignUpAndSignInTask signUpAndSignInTask();

  UserIdBooleanRequest userIdBooleanRequest();
}
