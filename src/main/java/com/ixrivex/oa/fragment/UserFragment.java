/*
 * Shows the signed-in user's profile page: name, avatar, identity hints, income and balance, and
 * rows that open other screens. initData fills the views from the shared Account singleton without
 * network calls, and refreshAccountTrade loads the money figures through TradeRepository. Both
 * rerun when login, logout, refresh or account-trade events arrive on the event bus, and the
 * figures also reload on each resume. An avatar change runs from a bottom sheet through permission
 * checks to the camera or album, then crop, upload and a profile update that posts a RefreshEvent,
 * which fetches fresh user detail and redraws the page.
 */
package com.ixrivex.oa.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.design.app.BaseLazyFragment;
import com.pelvara.lib.sdk.log.PelvaraLog;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.CollectionUtils;
import com.pelvara.lib.sdk.utils.ImageUtil;
import com.pelvara.lib.sdk.utils.JsonHelp;
import com.pelvara.lib.sdk.utils.StringUtils;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.utils.PhotoUtils;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.BankInputBankNumActivity;
import com.ixrivex.oa.activity.BankListActivity;
import com.ixrivex.oa.activity.BusinessAICActivity;
import com.ixrivex.oa.activity.BusinessCancellationActivity;
import com.ixrivex.oa.activity.BusinessDetailActivity;
import com.ixrivex.oa.activity.CompanyListActivity;
import com.ixrivex.oa.activity.ContractListActivity;
import com.ixrivex.oa.activity.ContractListActivity2;
import com.ixrivex.oa.activity.HandSignActivity;
import com.ixrivex.oa.activity.LoginActivity;
import com.ixrivex.oa.activity.MainActivity;
import com.ixrivex.oa.activity.MineInfoActivity;
import com.ixrivex.oa.activity.MoneyDetailActivity;
import com.ixrivex.oa.activity.MyVerifiedActivity;
import com.ixrivex.oa.activity.PayBillActivity;
import com.ixrivex.oa.activity.PayOutActivity;
import com.ixrivex.oa.activity.SettingActivity;
import com.ixrivex.oa.channel2.ChannelTypeManager;
import com.ixrivex.oa.contants.NetConstants;
import com.ixrivex.oa.event.AccountTradeChangeEvent;
import com.ixrivex.oa.event.LoginEvent;
import com.ixrivex.oa.event.OutLoginEvent;
import com.ixrivex.oa.event.RefreshEvent;
import com.ixrivex.oa.model.AICCancelInfo;
import com.ixrivex.oa.model.AICInfo;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.ContractPointModel;
import com.ixrivex.oa.model.QiniuFile;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.ixrivex.oa.model.UserModel;
import com.ixrivex.oa.model.trade.AccountTrade;
import com.ixrivex.oa.repository.TradeRepository;
import com.ixrivex.oa.repository.callback.TModelCallBack;
import com.ixrivex.oa.utils.CommentDialog;
import com.ixrivex.oa.utils.UploadMangerUtils;
import com.ixrivex.oa.widgets.BottomDialog;
import com.ixrivex.oa.widgets.PhotoEditorView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserFragment extends BaseLazyFragment implements View.OnClickListener {

    @BindView(R.id.userIcon)
    PhotoEditorView userIcon;

    @BindView(R.id.rlMyIdCard)
    RelativeLayout rlMyIdCard;

    @BindView(R.id.rlMyLogin)
    RelativeLayout rlMyLogin;

    @BindView(R.id.rlMyMoney)
    RelativeLayout rlMyMoney;

    @BindView(R.id.rlMyBank)
    RelativeLayout rlMyBank;

    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;

    @BindView(R.id.imgContract)
    ImageView imgContract;

    @BindView(R.id.imgBank)
    ImageView imgBank;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;

    @BindView(R.id.tv_cash_amount)
    TextView tvCashAmount;

    @BindView(R.id.tv_cash_fee)
    TextView tvCashFee;

    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;

    @BindView(R.id.rlMyCompany)
    RelativeLayout rlMyCompany;

    @BindView(R.id.tvLookUserInfo)
    TextView tvLookUserInfo;

    @BindView(R.id.tvGo)
    TextView tvGo;

    @BindView(R.id.user_detail)
    RelativeLayout user_detail;

    @BindView(R.id.rlContract)
    RelativeLayout rlContract;

    /**
     * Created anew on each initData call and used by refreshAccountTrade, so initData has to run
     * before any trade refresh.
     */
    private TradeRepository tradeRepository;

    @BindView(R.id.r1MyHandSign)
    RelativeLayout r1MyHandSign;

    /**
     * Set when the camera is launched and read by the request-code-1 branch of onActivityResult,
     * which clears it after use and skips the work while it is null.
     */
    private String cameraPhotoPath;

    /**
     * Codes for runtime permission prompts, matched in onRequestPermissionsResult; they are
     * separate from the activity-result codes 1 to 3 that onActivityResult switches on.
     */
    public static final int REQUEST_CODE_CAMERA = 17;
    public static final int REQUEST_CODE_STORAGE = 18;

    /**
     * Checks the camera permission again itself, so both the bottom sheet and the permission
     * callback can call it; the returned path is saved for onActivityResult.
     */
    private void takePhoto() {
        if (Utils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            cameraPhotoPath = PhotoUtils.takePhoto(getActivity());
        } else {
            showToast("权限被禁止，无法拍照");
        }
    }

    /**
     * Sends the new avatar URL with the user id and the mobile number from Account to the profile
     * update endpoint. Without a cached user it only asks the user to log in again and sends
     * nothing. The progress dialog opened before the request is dismissed in both callbacks, and
     * on success a RefreshEvent makes this fragment reload the user detail.
     */
    private void updateUserLogo(String logoUrl) {

        UserModel userModel = Account.getInstance().getUser();

        if (userModel == null) {
            showToast("请退出重新登录后重试");
            return;
        }

        App.showProgressDialog("请稍候...");

        JSONObject params = new JSONObject();
        JsonHelp.putInt(params, "id", userModel.getId());
        JsonHelp.putObject(params, "mobile", Account.getInstance().getMobile());
        JsonHelp.putObject(params, "logoUrl", logoUrl);


        PelvaraRestClient
                .post("api/user/update/info")
                .tag(this)
                .jsonBody(params.toString())
                .execute(new WbgResponseCallback<WbgResponse>() {
                    @Override
                    public void onError(String code, String message) {
                        App.dismissProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(WbgResponse response) {
                        App.dismissProgressDialog();
                        PelvaraLog.errorWithCaller(response.data.toString());
                        showToast(response.message);
                        // 刷新数据
                        EventBus.getDefault().post(new RefreshEvent());

                    }
                });
    }

    /**
     * Returns why bank card binding is blocked, or an empty string when it is allowed. Only the
     * first AICInfo entry counts: a null or empty list gives the register-first message, and any
     * status other than 2 gives the not-approved message. For example, status 2 returns empty and
     * status 1 returns the not-approved message.
     */
    private String getBindBankBlockReason() {
        List<AICInfo> aicInfos = Account.getInstance().getAICInfo();
        if (aicInfos==null || aicInfos.size() < 1) {
            return "请先完成工商注册，再绑定银行卡";
        }

        AICInfo aicInfo = aicInfos.get(0);
        if (aicInfo.getAicStatus() != 2) {
            return "工商审核尚未通过，暂不能绑卡";
        }

        return "";
    }

    /**
     * Returning true makes the base class register this fragment on the event bus, which is how
     * the onEvent methods below get called.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Loads the full user detail, stores it in Account and redraws with initData. Errors are
     * ignored, so the page keeps what it showed before.
     */
    private void fetchUserDetail() {
        PelvaraRestClient
                .get("api/user/detail")
                .tag(getActivity())
                .execute(new WbgResponseCallback<WbgResponse<UserAllInfoModel>>() {
                    @Override
                    public void onSuccess(WbgResponse<UserAllInfoModel> response) {
                        Account.getInstance().update(response.data);
                        initData();
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    /**
     * Right button opens the login screen; the left button calls the empty dismiss, so any closing
     * is left to the dialog helper.
     */
    private void showLoginDialog( String message) {
        Drawable imange = getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        CommentDialog.showTwoButtonDialog(getActivity(), imange, "温馨提示", message, "知道了", "去登录", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                launchActivity(LoginActivity.class);
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Right button opens card number entry; neither button does anything else here.
     */
    private void showBindBankDialog() {
        getActivity().getResources().getDrawable(R.mipmap.icon_login_wrong);
        CommentDialog.showTwoButtonDialog(getActivity(), null, "绑定银行卡", "您还未绑定银行卡，请绑定", "稍后再说", "稍后再说", new CommentDialog.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                dismiss();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(getActivity(), BankInputBankNumActivity.class));
                dismiss();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Redraws the header from Account alone. When logged in, the name falls back to the mobile
     * number if it is empty, the avatar uses the stored logo URL or a bundled default, and the
     * three hint views switch on whether an id number is present. When logged out, the labels and
     * amounts are reset.
     */
    @Override
    protected void initData() {
        Log.w("XX", "------------init data----");

        tradeRepository = new TradeRepository();

        // 初始化用户的cell的个性化.

        final Account account = Account.getInstance();

        if (account.isLogin()) {

            final UserModel user = account.getUser();


            if (user != null) {

                if (TextUtils.isEmpty(user.getName())) {
                    tvUserName.setText(user.getMobile());
                } else {
                    tvUserName.setText(user.getName());
                }

            }

            // Nothing in this class makes the contract row visible again, so once hidden it stays
            // gone for the life of this view.
            if (user != null && user.isAliVersion()) {
                rlContract.setVisibility(View.GONE);
            }
            if (user != null && !TextUtils.isEmpty(user.getLogoUrl())) {
                userIcon.setImageURI(ImageUtil.getUrlForType(user.getLogoUrl(), ImageUtil.ImageType.IMAGE_ORIGINAL));
            } else {
                userIcon.setImageURI(Uri.parse("res:///2131624044"));
            }

            // An id number present shows only the view-details link; without one, the info prompt
            // and the go hint show instead.
            if (user != null && !TextUtils.isEmpty(user.getIdNo())) {
                tvUserInfo.setVisibility(View.GONE);
                tvLookUserInfo.setVisibility(View.VISIBLE);
                tvGo.setVisibility(View.GONE);
            } else {
                tvUserInfo.setVisibility(View.VISIBLE);
                tvLookUserInfo.setVisibility(View.GONE);
                tvGo.setVisibility(View.VISIBLE);
            }
        } else {

            tvUserName.setText("登录");
            tvCashAmount.setText("0.00");
            tvCashFee.setText("0.00");
            // Tag -1 is the same value refreshAccountTrade sets when no card is bound or the query
            // fails.
            tvCashOut.setTag(-1);
            userIcon.setImageURI(Uri.parse("res:///2131624044"));

            tvUserInfo.setVisibility(View.GONE);
            tvLookUserInfo.setVisibility(View.GONE);
            tvGo.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife.bind must come first, since the listener setup and initData both use fields it
     * fills in.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment, container, false);
        ButterKnife.bind(this, view);

        userIcon.setEditorListener(new PhotoListener());

        initData();
        return view;
    }

    /**
     * Any result other than OK is dropped. Code 1 returns from the camera: the saved photo is
     * compressed and sent to crop, and the path is cleared so a later result cannot reuse it. Code
     * 2 returns from crop: the cropped file is shown and uploaded. Code 3 returns from the album:
     * the first selected path goes to crop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode != AppCompatActivity.RESULT_OK)
            return;

        switch (requestCode) {
            case 1:
                if (cameraPhotoPath == null) {
                    break;
                }

                cameraPhotoPath = PhotoUtils.compressImagePath(cameraPhotoPath);

                PhotoUtils.startImageCrop(getActivity(), getActivity(), cameraPhotoPath);

                cameraPhotoPath = null;

                break;
            case 2:
                String callbackData = data.getStringExtra("path");
                if (callbackData != null) {
                    // The local file is shown before the upload finishes, so the avatar changes on
                    // screen even if the upload later fails.
                    userIcon.setImageURI(Uri.parse("file://" + callbackData));

                    // 上传图片
                    uploadUserIcon(callbackData);
                }
                break;

            case 3: //选择图库之后,裁减照片
                if (data != null && data.getStringArrayListExtra("pathList").size() > 0) {

                    String picPath = data.getStringArrayListExtra("pathList").get(0);

                    PelvaraLog.infoTag("select pic", "path " + picPath);

                    PhotoUtils.startImageCrop(getActivity(), getActivity(), picPath);

                }
        }
    }

    /**
     * Uploads the cropped file and builds a public URL from the returned key for updateUserLogo; a
     * null result or an empty key only shows a failure toast.
     */
    private void uploadUserIcon(String path) {
        UploadMangerUtils.uploadFile(path, new UploadMangerUtils.CompleteCallback() {
            @Override
            public void onComplete(@Nullable QiniuFile qiniuFile) {
                if (qiniuFile != null && !TextUtils.isEmpty(qiniuFile.key)) {
                    updateUserLogo(NetConstants.getQiniuFileUrl(qiniuFile.key));
                } else {
                    App.showShortToast("上传失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                App.showShortToast(getString(R.string.text_upload_pic_fail));
            }
        });
    }

    /**
     * Settings is the only row that opens while logged out; every other click needs a login and
     * otherwise shows the login dialog. Each row then opens a screen, some only after checks on
     * Account state.
     */
    @Override
    @OnClick({R.id.rlMyIdCard, R.id.rlMyLogin, R.id.rlMyMoney, R.id.rlMyBank, R.id.rlSetting, R.id.lay_cash_amount, R.id.tv_cash_out, R.id.user_detail , R.id.rlMyCompany, R.id.rlContract, R.id.r1MyHandSign})
    public void onClick(View view) {

        if(R.id.rlSetting == view.getId()){
            launchActivity(SettingActivity.class);
            return;
        }

        if (!Account.getInstance().isLogin()) {
            showLoginDialog( "请先登录后继续操作");
            return;
        }

        switch (view.getId()) {
            case R.id.rlMyMoney:
                launchActivity(MoneyDetailActivity.class);
                break;

            // Same gate as the cash-out button: the first registration record must have status 2
            // before the card list opens.
            case R.id.rlMyBank:
                String blockReason = getBindBankBlockReason();
                if (!TextUtils.isEmpty(blockReason)) {
                    showToast(blockReason);
                    return;
                }
                launchActivity(BankListActivity.class);
                break;
            // The checks run in order: no registration records shows the verify-first toast, any
            // cancellation record opens the cancellation screen, info status 9 on the first record
            // opens the registration flow, and anything else opens the details. For example,
            // status 9 with no cancellation records opens BusinessAICActivity.
            case R.id.rlMyLogin:
                List<AICInfo> aicInfoList = Account.getInstance().getAICInfo();
                List<AICCancelInfo> aicCancelUserInfo = Account.getInstance().getAICCancelInfo();
                if (CollectionUtils.isEmptyList(aicInfoList)) {
                    showToast("请先完成实名认证");
                    return;
                }
                if (aicCancelUserInfo.size()!=0){
                    launchActivity(BusinessCancellationActivity.class);
                    return;
                }
                int aicStatus = aicInfoList.get(0).getAicInfoStatus();
                if (aicStatus == 9) {
                    launchActivity(BusinessAICActivity.class);
                    return;
                }
                launchActivity(BusinessDetailActivity.class);
                break;
            case R.id.lay_cash_amount:
                launchActivity(PayBillActivity.class);
                break;
            // Does nothing until a trade record has been loaded into Account. It then applies the
            // same binding gate, and a bound card leads to withdrawal while an unbound one leads
            // to card number entry.
            case R.id.tv_cash_out:

                AccountTrade accountTrade = Account.getInstance().getAccountTrade();

                if (accountTrade == null) {
                    return;
                }

                blockReason =  getBindBankBlockReason();

                if (!TextUtils.isEmpty(blockReason)) {
                    showToast(blockReason);
                    return;
                }

                if (accountTrade.isBindBank()) {
                    launchActivity(PayOutActivity.class);
                } else {
                    launchActivity(BankInputBankNumActivity.class);
                }

                break;

            // Without a user record in Account only a toast appears; the verification screen needs
            // that user.
            case R.id.rlMyIdCard:
                if (Account.getInstance().getUser() == null) {
                    showToast("需要企业把您的信息导入，才可操作...");
                } else {
                    launchActivity(MyVerifiedActivity.class);
                }
                break;
            // A missing id number in MainActivity stops here with a toast. Otherwise no records,
            // status -1, or status 2 with audit reason 1 open the info form; for example, status 2
            // with reason 0 opens the details.
            case R.id.user_detail:
                if (!Account.getInstance().isLogin()) {
                    launchActivity(LoginActivity.class);
                    return;
                }
                if (TextUtils.isEmpty(MainActivity.idCardNo)) {
                    showToast("请先完成实名认证");
                    return;
                }
                List<AICInfo> aicInfos = Account.getInstance().getAICInfo();
                if (CollectionUtils.isEmptyList(aicInfos)) {
                    // 未注册
                    launchActivity(MineInfoActivity.class);
                    return;
                }

                AICInfo aicInfo = aicInfos.get(0);
                int aicInfoStatus = aicInfo.getAicInfoStatus();
                int auditReason = aicInfo.getAuditReason();

                if (aicInfoStatus ==-1||(aicInfoStatus == 2 && auditReason == 1)){
                    launchActivity(MineInfoActivity.class);
                    return;
                }
                launchActivity(BusinessDetailActivity.class);

                break;
            case R.id.rlMyCompany:
                launchActivity(CompanyListActivity.class);
                break;

            // The channel held by ChannelTypeManager decides which of the two contract list
            // screens opens.
            case R.id.rlContract:
                if (ChannelTypeManager.getInstance().isChannelTwo()) {
                    launchActivity(ContractListActivity2.class);
                } else {
                    launchActivity(ContractListActivity.class);
                }
                break;

            case R.id.r1MyHandSign:
                launchActivity(HandSignActivity.class);

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Login and logout events only redraw from local state; nothing is fetched.
     */
    public void onEvent(OutLoginEvent e) {
        if (e == null) {
            return;
        }

        initData();
    }

    public void onEvent(LoginEvent e) {
        if (e == null) {
            return;
        }

        initData();
    }

    /**
     * Unlike the login events, this one fetches from the server, and the fetch ends by calling
     * initData.
     */
    public void onEvent(RefreshEvent refreshEvent) {

        if (refreshEvent == null) {
            return;
        }

        fetchUserDetail();
    }

    /**
     * Reloads income and balance without showing a loading dialog.
     */
    public void onEvent(AccountTradeChangeEvent tradeChangeEvent) {

        if (tradeChangeEvent == null) {
            return;
        }

        refreshAccountTrade(false);
    }

    /**
     * Returns early while logged out. Otherwise it queries the account, stores a successful result
     * in Account and fills the amounts. The cash-out button then reads withdraw with tag 1 when a
     * card is bound, or bind card with tag -1 when not. On failure the button is hidden, its tag
     * set to -1 and both amounts show a placeholder.
     */
    private void refreshAccountTrade(boolean showLoading) {

        if (!Account.getInstance().isLogin()) {
            return;
        }

        if (showLoading) {
            ((BaseActivity) mActivity).showDialog();
        }

        tradeRepository.queryUserAccount(new TModelCallBack<AccountTrade>() {
            @Override
            public void onModel(boolean success, AccountTrade data, String msg) {

                ((BaseActivity) mActivity).dismissDialog();

                if (success) {
                    // 更新account

                    Account.getInstance().setAccountTrade(data);
                    // Both amounts go through BigDecimal before StringUtils.formatMoney formats
                    // them.
                    tvCashAmount.setText(StringUtils.formatMoney(new BigDecimal(data.getTotalIncome()), false));

                    tvCashFee.setText(StringUtils.formatMoney(new BigDecimal(data.getBalance()), false));
                    tvCashOut.setText(data.isBindBank() ? "提现" : "去绑卡");
                    tvCashOut.setVisibility(View.VISIBLE);
                    tvCashOut.setTag(data.isBindBank() ? 1 : -1);

                } else {
                    tvCashOut.setVisibility(View.INVISIBLE);
                    tvCashOut.setTag(-1);
                    tvCashAmount.setText("-.-");
                    tvCashFee.setText("-.-");
                }
            }
        });
    }

    /**
     * Gets avatar edit requests from the PhotoEditorView; only type 1 opens the photo choice
     * sheet, and other types are ignored.
     */
    public class PhotoListener implements PhotoEditorView.EditorListener, DialogInterface.OnClickListener {
        @Override
        public void onPhotoPickRequested(int type) {
            if (type == 1) {

                showPhotoChoice();

            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            showToast("photo click");
            dialog.dismiss();
        }

        /**
         * Position 0 is the camera and position 1 the album, matching the order the labels are
         * added. Each branch checks its permission and either starts at once or requests it with
         * the matching code, so onRequestPermissionsResult can resume the same action.
         */
        public void showPhotoChoice(){

            FragmentActivity activity = getActivity();
            List<String> paths = new ArrayList<>();
            paths.add(getString(R.string.take_photo));
            paths.add(getString(R.string.pick_photo));
            BottomDialog bottomDialog = new BottomDialog(activity , paths , new BottomDialog.OnBottomDialogSelected() {
                @Override
                public void onSelected(int position) {

                    if (position == 0) {
                        if (Utils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                            takePhoto();
                        }else {
                            ActivityCompat.requestPermissions(getActivity() ,
                                    new String[] {
                                            Manifest.permission.CAMERA
                                    } , REQUEST_CODE_CAMERA);
                        }

                    } else if (position == 1) {

                        if (Utils.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            pickLocalPicture();
                        }else {
                            ActivityCompat.requestPermissions(getActivity() ,
                                    new String[] {
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    } , REQUEST_CODE_STORAGE  );
                        }

                    }

                }
            },null);

            bottomDialog.show();
        }

    }


    /**
     * Resumes whichever action the permission was asked for. Only the first grant result is read,
     * and an empty result array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode  == REQUEST_CODE_STORAGE){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickLocalPicture();
            }else {
                showToast("权限被禁止，无法选择本地图片");
            }
        }else if (requestCode == REQUEST_CODE_CAMERA){

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
            else {
                showToast("权限被禁止，无法拍照");
            }


        }
    }

    /**
     * Checks the storage permission again, so both the sheet and the permission callback can call
     * it; onActivityResult code 3 uses only the first path chosen.
     */
    private void pickLocalPicture() {
        if (Utils.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PhotoUtils.openAlbumWithLimit(getActivity(), 7);
        }
        else {
            showToast("权限被禁止，无法选择本地图片");
        }
    }

    /**
     * When logged in, asks the server for red-dot status and shows the contract badge unless that
     * status is 0; a null payload leaves the badge as it was. The trade figures are refreshed on
     * every resume, and that call itself returns early when logged out.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Account.getInstance().isLogin()) {
            PelvaraRestClient.get("api/user/readRedPoints").execute(new WbgResponseCallback<WbgResponse<ContractPointModel>>() {
                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(WbgResponse<ContractPointModel> response) {
                    if (response.data != null) {
                        if (response.data.getContractRedPointStatus() == 0) {
                            imgContract.setVisibility(View.GONE);
                        } else {
                            imgContract.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        refreshAccountTrade(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
