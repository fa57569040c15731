/*
 * Lets the user pick the account to recharge and returns it to the caller as the "account" extra
 * with RESULT_OK. The list starts with a row built from the balance extra, followed by the cards
 * from getCardList, then the temporary cards that setEnityCardList asks for next. In the add
 * dialog a card number can be typed or filled from a scan event. Once checkCardExist confirms the
 * number, EnityCardExist returns it as a new type 3 account. Deleting a row through its slide menu
 * removes it locally and asks the presenter to delete that card.
 */
package com.weldeRen.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.weldeRen.app.MVP.chooseaccount.contract.ChooseAccountContract;
import com.weldeRen.app.MVP.chooseaccount.presenter.ChooseAccountPresenter;
import com.weldeRen.app.R;
import com.weldeRen.app.adapter.List_Account_Adapter;
import com.weldeRen.app.base.BaseActivity;
import com.weldeRen.app.net.entity.bean.AccountBean;
import com.weldeRen.app.net.entity.bean.Message;
import com.weldeRen.app.utils.ui.InputMethodManagerUtils;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ChooseAccountActivity extends BaseActivity<ChooseAccountPresenter> implements View.OnClickListener, ChooseAccountContract.View {


    @BindView(R.id.lv_account)
    SlideAndDragListView lv_account;
    @BindView(R.id.rl_commit)
    RelativeLayout rl_commit;
    private String balance;
    private Dialog dialog;
    private ImageView iv_dialog_close;
    private ImageView iv_scan;
    private EditText ed_add;
    private Button btn_commit;
    /**
     * Rows shown by adapter, in the order built by setEnityCardList and getTempEntityCardsSuccess;
     * the click and delete handlers index into it.
     */
    private List<AccountBean> list_account;
    private List_Account_Adapter adapter;
    private List<Menu> list_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_choose_re_charge_account);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle(R.string.text_choose_account);
        hideTopBar(false);
        initMenu();
        initDailog();
    }

    private void initDailog() {
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_tem_card, null);
        iv_dialog_close = (ImageView) view.findViewById(R.id.iv_dialog_close);
        iv_scan = (ImageView) view.findViewById(R.id.iv_scan);
        ed_add = (EditText) view.findViewById(R.id.ed_add);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        dialog.setContentView(view);
    }

    /**
     * Builds two menus: menu0 with no items, and menu1 holding one red delete item with direction
     * -1, the direction onMenuItemClick checks.
     */
    private void initMenu() {
        list_menu = new ArrayList<>();
        Menu menu0 = new Menu(false, 0);
        Menu menu1 = new Menu(true, 1);

        MenuItem deleteItem = new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.menu_width))
                .setBackground(new ColorDrawable(Color.RED))
                .setText("删除")
                .setDirection(-1)
                .setTextColor(Color.WHITE)
                .setTextSize(10)
                .build();
        menu1.addItem(deleteItem);
        list_menu.add(menu0);
        list_menu.add(menu1);
    }

    @Override
    protected void initEvents() {
        // Only button 0 with direction -1 returns 2; every other click returns 0.
        lv_account.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // The delete button on the right side removes the item; anything else does nothing
                switch (direction) {
                    case -1:
                        switch (buttonPosition) {
                            case 0:
                                return 2;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                return 0;
            }
        });


        lv_account.setOnItemDeleteListener(new SlideAndDragListView.OnItemDeleteListener() {
            @Override
            public void onItemDeleteAnimationFinished(View view, int position) {
                // position counts header views, so the header count is subtracted to index
                // list_account. The bean's getBalance() value is read before the removal and is
                // sent as the card id.
                String card_id = list_account.get(position - lv_account.getHeaderViewsCount()).getBalance();
                list_account.remove(position - lv_account.getHeaderViewsCount());
                adapter.notifyDataSetChanged();
                presenter.deleteTempEntityCard(card_id);
            }
        });

        lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row in the adapter, then returns the chosen bean and closes the
                // screen.
                adapter.clickItem(position);
                Intent intent = new Intent();
                intent.putExtra("account", list_account.get(position));
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Opens the keyboard on the card number field each time the add dialog appears.
                InputMethodManagerUtils.openInputBoard(ed_add, ChooseAccountActivity.this);
            }
        });
        rl_commit.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        iv_dialog_close.setOnClickListener(this);
        iv_scan.setOnClickListener(this);


    }

    @Override
    protected void init() {
        // balance must be in the extras; it becomes the first row's value in setEnityCardList.
        balance = getIntent().getExtras().getString("balance");
        list_account = new ArrayList<>();
        adapter = new List_Account_Adapter(list_account, this);
        lv_account.setMenu(list_menu);
        lv_account.setAdapter(adapter);
        // Starts the load chain: getCardList leads to setEnityCardList, which then asks for the
        // temporary cards.
        presenter.getCardList();

    }

    @Override
    protected ChooseAccountPresenter obtainPresenter() {
        return new ChooseAccountPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_commit:
                dialog.show();
                break;
            case R.id.iv_dialog_close:
                dialog.dismiss();
                break;
            case R.id.btn_commit:
                // An empty number only shows a toast. Otherwise the presenter checks it against
                // the current list, and a successful check ends in EnityCardExist.
                String card_id = ed_add.getText().toString();
                if (TextUtils.isEmpty(card_id)) {
                    showShortToast("请输入实体卡号");
                } else {
                    presenter.checkCardExist(card_id, list_account);
                }
                break;
            case R.id.iv_scan:
                // The scan screen opens with type 2; its result comes back through the card_number
                // event handled by setCardNumber.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(ScanActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus subscriber for the card_number tag. It fills the field and moves the cursor past
     * the last character.
     */
    @Subscriber(tag = "card_number")
    private void setCardNumber(Message msg) {
        ed_add.setText(msg.str);
        ed_add.setSelection(msg.str.length());
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void showEmpty(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setEnityCardList(List<AccountBean> tmepList) {
        // Builds the list in order: a type 1 row from the balance extra comes first, then the
        // fetched cards. The temporary cards are requested only after that, so
        // getTempEntityCardsSuccess appends them last.
        list_account.add(new AccountBean(balance, 1,false));
        list_account.addAll(tmepList);
        adapter.notifyDataSetChanged();
        presenter.getTempEntityCards();
    }

    @Override
    public void EnityCardExist(String card_id) {
        // Closes the add dialog and returns the typed number as a new type 3 account, without
        // adding it to the list.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("account", new AccountBean(card_id, 3,false));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void deleteSuccess() {
        showShortToast("删除成功");
    }

    @Override
    public void getTempEntityCardsSuccess(List<AccountBean> tmepList) {
        // Appends after the rows added by setEnityCardList, then redraws.
        list_account.addAll(tmepList);
        adapter.notifyDataSetChanged();
    }
}
