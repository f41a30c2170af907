/*
 * Shows one multi-countdown record, received as JSON in the launching intent, as a two-column grid
 * of named items, and lets the user open, edit, delete and add items, or replace all of them with
 * a preset or batch plan. The record's couttime list (names) and balancetime list (remaining
 * values as strings) are kept index-aligned with the adapter's Recyle01 rows, and every change
 * updates all three. Any change sets isedit to 1. The title bar back button and the system back
 * key route through askToSave or saveAndFinish according to isedit. Saving pauses the adapter,
 * copies its current values back, captures the grid as a bitmap and stores the record through the
 * application object.
 */
package com.pelletro.multiplecountdowns.Page.Function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Handle.HandleData;
import com.pelletro.multiplecountdowns.Handle.HandleFunction01;
import com.pelletro.multiplecountdowns.MultipleCountdownsApplication;
import com.pelletro.multiplecountdowns.R;
import com.pelletro.multiplecountdowns.Tools.MultiAdapter;
import com.pelletro.multiplecountdowns.Tools.Pop_tools;
import com.pelletro.multiplecountdowns.Utils.BaseActivity;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Multi_CountDown extends BaseActivity implements TitleBarView.onItemClickListener{
      /**
       * Set true once a preset or batch plan has replaced the items, and never reset here. From
       * then on the menu button opens the plan menu instead of the single-add dialog.
       */
      private boolean isTemplate;
      private TitleBarView mMcdownTitlebar;
      private RecyclerView mMcdownData;
    //编辑状态：1 时退出前询问是否保存，2 时退出直接保存
      private int isedit=0;
      /**
       * Decoded from the intent's "data" JSON. Its couttime and balancetime lists must stay the
       * same length as list and in the same order, because positions index all three.
       */
      private CountDowns countDowns;
      private MultiAdapter mAdapter;
      /**
       * Rows shown by the adapter. Each plan replaces this with a new list and hands it over
       * through setData.
       */
      private List<Recyle01>list;
      /**
       * Its label text doubles as its state: start, pause or continue.
       */
      private Button mAllStart;
      /**
       * Time in milliseconds of the last back press that was not treated as an exit.
       */
      private long backPressedTime;
      private static final int EXIT_TIMEOUT = 1000; // 两次点击的时间间隔，单位毫秒


      /**
       * The layout must be set before init looks up views by id.
       */
      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_count_down);
        init();
    }
      /**
       * Requires a "data" extra holding the record as JSON with a non-null title. Rows are built
       * before the adapter is created, so the adapter starts with every item.
       */
      public void init(){
        mMcdownTitlebar=findViewById(R.id.mcdown_titlebar);
        mMcdownData=findViewById(R.id.mcdown_data);
        mMcdownTitlebar.setOnItemClickListener(this);
        String intentdata=getIntent().getStringExtra("data");
        isedit=getIntent().getIntExtra("isedit",0);
        Gson gson=new Gson();
        countDowns=gson.fromJson(intentdata,CountDowns.class);
        // An empty title falls back to the default heading.
        mMcdownTitlebar.setTitle(countDowns.getTitle().length()==0?"多组倒计时":countDowns.getTitle());
        GridLayoutManager manager=new GridLayoutManager(this,2);
        mMcdownData.setLayoutManager(manager);
        DefaultItemDecoration defaultItemDecoration=new DefaultItemDecoration(getResources().getColor(R.color.white), HandleData.dp(8), HandleData.dp(8),99);
        mMcdownData.addItemDecoration(defaultItemDecoration);
        list=new ArrayList<>();
        // initdatas only appends, and list is freshly created just above, so the rows match
        // couttime exactly.
        initdatas();
        mAdapter=new MultiAdapter(Multi_CountDown.this,list);
        mMcdownData.setAdapter(mAdapter);
        // Each callback gets an adapter position, which is used as the same index into list,
        // couttime and balancetime.
        mAdapter.setClick(new MultiAdapter.onRecyle01Listner() {
            @Override
            public void click01(int position) {
                Log.d("测试","测试在s此"+countDowns.getBalancetime().get(position));
                // A balance of "0" marks the item as finished, so it is not opened full screen.
                if(countDowns.getBalancetime().get(position).equals("0")){
                    ToastUtil.warning("事项已完成！");
                    return;
                }
                // Passes the whole record as JSON, including unsaved edits, plus the tapped
                // position. This screen then finishes without going through askToSave.
                Intent intent=new Intent(Multi_CountDown.this,FullCountDown.class);
                if (!(Multi_CountDown.this instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  }
                intent.putExtra("data",new Gson().toJson(countDowns));
                intent.putExtra("position",position);
                startActivity(intent);
                finish();
            }

            @Override
            public void click02(int position) {
                // The edit dialog is prefilled with the row's name and its balance as text. The
                // result is written to the row and to both record lists at the same position.
                Pop_tools.showEdit(Multi_CountDown.this, "编辑数据",list.get(position).getT1(), ""+list.get(position).getImg1(), new Pop_tools.Onpoptener02() {
                    @Override
                    public void result(boolean isClick, String countText, int balance) {
                        list.get(position).setT1(countText);
                        list.get(position).setImg1(balance);
                        isedit=1;
                        mAdapter.setData(list);
                        countDowns.getCouttime().set(position,countText);
                        countDowns.getBalancetime().set(position,""+balance);
                    }
                });
            }

            @Override
            public void click03(int position) {
                // After confirmation, the same index is removed from list, couttime and
                // balancetime so they stay aligned.
                YYSDK.getInstance().showSure(Multi_CountDown.this, "删除提示", "是否删除这个数据？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        list.remove(position);
                        countDowns.getCouttime().remove(position);
                        countDowns.getBalancetime().remove(position);
                        mAdapter.setData(list);
                        isedit=1;
                        ToastUtil.success("删除成功");

                        // Deleting the last item leaves list empty and hides the button. For
                        // example, a type 1 record going from one item to zero hides it.
                        if(countDowns.getType()==1&&list.size()>0){
                            mAllStart.setVisibility(View.VISIBLE);
                        }else{
                            mAllStart.setVisibility(View.GONE);
                        }
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        mAllStart=findViewById(R.id.all_start);
        // Each tap moves through three states. Start becomes pause with setStart(1). Pause becomes
        // continue with setStart(2). Continue becomes pause again with setStart(3). Only the first
        // start marks the record as edited.
        mAllStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text_mAllStart=mAllStart.getText().toString();
                if(text_mAllStart.equals("一键开启计划")){
                    isedit=1;
                    mAllStart.setText("一键暂停计划");
                    mAdapter.setStart(1);
                }else if(text_mAllStart.equals("一键暂停计划")){
                    mAllStart.setText("一键继续计划");
                    mAdapter.setStart(2);
                }else{
                    mAllStart.setText("一键暂停计划");
                    mAdapter.setStart(3);
                }
            }
        });

        // The one-tap button is shown only for type 1 records with at least one item. This same
        // check is repeated after every change to list.
        if(countDowns.getType()==1&&list.size()>0){
            mAllStart.setVisibility(View.VISIBLE);
        }else{
            mAllStart.setVisibility(View.GONE);
        }
      }
      /**
       * Builds one row per couttime entry, parsing the balance at the same index with
       * Integer.parseInt. A non-numeric balance throws NumberFormatException, and a shorter
       * balancetime throws IndexOutOfBoundsException. A null couttime adds nothing. Because it
       * appends, callers replace list with a new one before calling it.
       */
      private void initdatas(){
          if(countDowns.getCouttime()!=null){
              for (int i = 0; i <countDowns.getCouttime().size(); i++) {
                  Recyle01 recyle01=new Recyle01(countDowns.getCouttime().get(i),Integer.parseInt(countDowns.getBalancetime().get(i)),0);
                  list.add(recyle01);
              }
          }
      }

    @Override
    public void onBackClick(View view) {
          if(isedit==1){
              askToSave();
          }else   if(isedit==2){
              saveAndFinish();
          }else{
              finish();
          }

    }

    @Override
    public void onTitleClick(View view) {

    }
    @Override
    public void onMenuClick(View view) {
          String[]plans = new String[0];
          String[] type1Plans={"3人计划","5人计划","8人计划","10人计划","自定义计划"};
          String[] type2Plans={"学生日计划","考研日计划","上班日计划","自定义计划"};
          switch (countDowns.getType()){
              case 2:
                  plans=type2Plans;
                  break;
              case 1:
                  plans=type1Plans;
          }
        Log.d("测试","测试在此"+countDowns.getType());
        // Before a template is applied, and only when couttime is not null, the menu button adds a
        // single item. After a template sets isTemplate, this branch is skipped and the template menu
        // opens instead.
        if(countDowns.getCouttime()!=null&&!isTemplate){
            // Appends a single item. Both record lists and list grow by one entry, so they stay
            // aligned.
            Pop_tools.showEdit(Multi_CountDown.this, "添加数据","","", new Pop_tools.Onpoptener02() {
                @Override
                public void result(boolean isClick, String countText, int balance) {
                    countDowns.getCouttime().add(countText);
                    countDowns.getBalancetime().add(""+balance);
                    isedit=1;
                    Recyle01 recyle01=new Recyle01(countText,balance,0);
                    list.add(recyle01);
                    mAdapter.setData(list);
                    if(countDowns.getType()==1&&list.size()>0){
                        mAllStart.setVisibility(View.VISIBLE);
                    }else{
                        mAllStart.setVisibility(View.GONE);
                    }
                }
            });

            return;
        }
          // The chosen plan is matched by its menu title. Each case builds parallel names and
          // balances lists, replaces the record's lists with them, rebuilds list through
          // initdatas, refreshes the adapter, marks the record edited, updates the one-tap button
          // and sets isTemplate.
          Pop_tools.showPopupMenu(Multi_CountDown.this, view, plans, Gravity.RIGHT, new Pop_tools.Onpoptener() {
              @Override
              public void result(boolean isClick, MenuItem item) {
                  List<String>names=new ArrayList<>();
                  List<String>balances=new ArrayList<>();
                  switch (item.getTitle().toString()){
                      case "3人计划":
                          names.add("小米跳绳");
                          names.add("小红仰卧起坐");
                          names.add("小明跑步");
                          balances.add("60");
                          balances.add("120");
                          balances.add("180");
                          // list must be replaced before initdatas, because initdatas appends. For
                          // example, this plan ends with exactly three rows holding 60, 120 and
                          // 180.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                      case "5人计划":
                          names.add("小米跳绳");
                          names.add("小红仰卧起坐");
                          names.add("小明跑步");
                          names.add("小李引体向上");
                          names.add("小休平板支撑");
                          balances.add("60");
                          balances.add("120");
                          balances.add("180");
                          balances.add("30");
                          balances.add("180");
                          // Same as the three-person plan, with five rows whose balances are 60,
                          // 120, 180, 30 and 180.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                      case "8人计划":
                          names.add("小米跳绳");
                          names.add("小红仰卧起坐");
                          names.add("小明跑步");
                          names.add("小李引体向上");
                          names.add("小休平板支撑");
                          names.add("小五跑步");
                          names.add("小蓝仰卧起坐");
                          names.add("小Q引体向上");
                          balances.add("60");
                          balances.add("120");
                          balances.add("180");
                          balances.add("30");
                          balances.add("180");
                          balances.add("210");
                          balances.add("120");
                          balances.add("35");
                          // Eight rows, reusing the first five names and balances, then adding
                          // 210, 120 and 35.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                      case "10人计划":
                          names.add("小米跳绳");
                          names.add("小红仰卧起坐");
                          names.add("小明跑步");
                          names.add("小李引体向上");
                          names.add("小休平板支撑");
                          names.add("小五跑步");
                          names.add("小蓝仰卧起坐");
                          names.add("小Q引体向上");
                          names.add("小O平板支撑");
                          names.add("小P跑步");
                          balances.add("60");
                          balances.add("120");
                          balances.add("180");
                          balances.add("30");
                          balances.add("180");
                          balances.add("210");
                          balances.add("120");
                          balances.add("35");
                          balances.add("127");
                          balances.add("310");
                          // Ten rows, the eight above plus balances 127 and 310.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                      case "自定义计划":
                          // The batch dialog returns a count as text and one shared balance. For
                          // example, count 4 with balance 300 gives items numbered 1 to 4, each
                          // holding 300. A count of 0 leaves list empty and hides the one-tap
                          // button. Non-numeric text makes parseInt throw.
                          Pop_tools.addBath(Multi_CountDown.this, "批量添加数据", "请输入倒计时个数", new Pop_tools.Onpoptener02() {
                              @Override
                              public void result(boolean isClick, String countText, int balance) {
                                  int count = Integer.parseInt(countText);
                                  for (int i = 0; i < count; i++) {
                                      names.add("倒计时"+(i+1));
                                      balances.add(""+balance);
                                  }
                                  list=new ArrayList<>();
                                  countDowns.setCouttime(names);
                                  countDowns.setBalancetime(balances);
                                  initdatas();
                                  mAdapter.setData(list);
                                  isedit=1;
                                  if(countDowns.getType()==1&&list.size()>0){
                                      mAllStart.setVisibility(View.VISIBLE);
                                  }else{
                                      mAllStart.setVisibility(View.GONE);
                                  }
                                  isTemplate=true;
                              }
                          });

                          break;
                      case "学生日计划":
                          // Each name carries a time range after a newline. The balance is that
                          // range's length in seconds: 7:30 to 8:20 is 50 minutes, which is 3000.
                          names.add("起床洗漱早餐\n7：30~8：20");
                          names.add("看书\n8：30~9：20");
                          names.add("写作业\n9：30~10：20");
                          names.add("看电视\n10：30~11：20");
                          names.add("吃午饭\n11：30~12：00");
                          names.add("睡午觉\n12：30~14：00");
                          names.add("写作文\n14：00~15:00");
                          names.add("兴趣学习\n15：00~15：30");
                          names.add("锻炼\n15：40~17：00");
                          names.add("吃饭散步\n17：30~19：20");
                          names.add("看书\n19：30~21：20");

                          balances.add("3000");
                          balances.add("3000");
                          balances.add("3000");
                          balances.add("3000");
                          balances.add("1800");
                          balances.add("5400");
                          balances.add("3600");
                          balances.add("1800");
                          balances.add("4800");
                          balances.add("6600");
                          balances.add("6600");
                          // The eleven balances line up with the eleven names. For example, 12:30
                          // to 14:00 is 90 minutes, which is 5400.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                      case "考研日计划":
                          // Same layout as the student plan. For example, 9:00 to 11:30 is 150
                          // minutes, so the third balance is 9000.
                          names.add("洗漱早餐\n7：00~8：00");
                          names.add("背诵单词\n8：00~9：00");
                          names.add("数学/专业课1\n9：00~11：30");
                          names.add("午餐午休\n11：30~14：00");
                          names.add("2篇英语阅读灵活调整\n14：00~14：40");
                          names.add("订正，学习英语阅读\n14：40~17：30");
                          names.add("晚餐散步\n17：30~18：30");
                          names.add("数学/专业课2\n18：30~21：00");
                          names.add("复盘总结\n21：00~21：30");
                          names.add("娱乐放松单词\n21：30~22：45");
                          balances.add("3600");
                          balances.add("3600");
                          balances.add("9000");
                          balances.add("9000");
                          balances.add("2400");
                          balances.add("10200");
                          balances.add("3600");
                          balances.add("9000");
                          balances.add("1800");
                          balances.add("4500");
                          // Ten names and ten balances. For example, 14:00 to 14:40 is 40 minutes,
                          // which is 2400.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                      case "上班日计划":
                          // Same layout again. For example, 8:30 to 12:00 is 210 minutes, which is
                          // the fourth balance, 12600.
                          names.add("起床洗漱护理\n6：00~6：30");
                          names.add("早餐学习\n6：30~7：30");
                          names.add("上班通勤\n7：30~8：30");
                          names.add("上午工作\n8：30~12：00");
                          names.add("午餐午休\n12：00~13：30");
                          names.add("下午工作\n13：30~17：30");
                          names.add("下班通勤\n17：30~18：30");
                          names.add("晚餐\n18：30~19：30");
                          names.add("自我提升\n19：30~21：00");
                          names.add("个人护理\n22：00~22：30");

                          balances.add("1800");
                          balances.add("3600");
                          balances.add("3600");
                          balances.add("12600");
                          balances.add("5400");
                          balances.add("14400");
                          balances.add("3600");
                          balances.add("3600");
                          balances.add("5400");
                          balances.add("1800");
                          // Ten names and ten balances. For example, 13:30 to 17:30 is 4 hours,
                          // which is 14400.
                          list=new ArrayList<>();
                          countDowns.setCouttime(names);
                          countDowns.setBalancetime(balances);
                          initdatas();
                          mAdapter.setData(list);
                          isedit=1;
                          if(countDowns.getType()==1&&list.size()>0){
                              mAllStart.setVisibility(View.VISIBLE);
                          }else{
                              mAllStart.setVisibility(View.GONE);
                          }
                          isTemplate=true;
                          break;
                  }

              }
          });
    }
    @Override
    public void onBackPressed() {
        if(System.currentTimeMillis() - backPressedTime >EXIT_TIMEOUT){
            backPressedTime = System.currentTimeMillis();
            if(isedit==1){
                askToSave();
            }else   if(isedit==2){
                saveAndFinish();
            }else{
                ToastUtil.warning("再按一次退出程序");
            }
        }else{
            super.onBackPressed();
        }

    }

    /**
     * With no balances, either null or empty, there is nothing to save, so the screen closes
     * without asking.
     */
    private void askToSave() {
        if(countDowns.getBalancetime()==null){
            finish();
            return;
        }
        if(countDowns.getBalancetime().size()==0){
            finish();
            return;
        }
        // Confirm saves through saveAndFinish. Cancel closes the screen and drops this session's changes.
        YYSDK.getInstance().showSure(Multi_CountDown.this, "温馨提示", "是否保存此次数据？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
               saveAndFinish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Pauses every countdown with setStart(2), then replaces balancetime with each adapter item's
     * current img1 value as text, so the running values are what gets stored. Any exception there
     * is printed, and the previous balances are kept.
     */
    private void saveAndFinish() {
        try{
            mAdapter.setStart(2);
            countDowns.setBalancetime(mAdapter.itemlists.stream().map(item->item.getImg1()+ "").collect(Collectors.toList()));
        }catch (Exception e){
            e.printStackTrace();
        }

        // An already completed record only refreshes its grid snapshot, whose path goes into
        // data01.
        if(countDowns.getStatus()){
            Bitmap bitmap = HandleFunction01.loadBitmapFromView(mMcdownData);
            String  path = MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile(bitmap, "multi");
            countDowns.setData01(path);
        }else{
            // 所有倒计时均为 0 时视为已完成
            boolean isEmpty=true;
            // Any balance other than "0" marks the record as unfinished. For example, ["0","0"]
            // counts as completed and ["0","45"] does not. An empty list also counts as completed.
            for (int i = 0; i <countDowns.getBalancetime().size(); i++) {
                if(!countDowns.getBalancetime().get(i).equals("0")){
                    isEmpty=false;
                }
            }
            if(isEmpty){
                countDowns.setStatus(true);
                Bitmap bitmap = HandleFunction01.loadBitmapFromView(mMcdownData);
                String  path = MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile(bitmap, "multi");
                countDowns.setData01(path);
                if(countDowns.getType()==1&&list.size()>0){
                    mAllStart.setVisibility(View.VISIBLE);
                }else{
                    mAllStart.setVisibility(View.GONE);
                }
            }else if(countDowns.getCouttime().size()!=0){
                if(countDowns.getTitle_data01()!=null){
                    Bitmap bitmap = HandleFunction01.loadBitmapFromView(mMcdownData);
                    File file=new File(countDowns.getTitle_data01());
                    String path = MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile0(bitmap, "multi", file.getName());
                    countDowns.setTitle_data01(path);
                }else{
                    Bitmap bitmap = HandleFunction01.loadBitmapFromView(mMcdownData);
                    String path = MultipleCountdownsApplication.getInstance().saveBitmpToAPPFile(bitmap, "multi");
                    countDowns.setTitle_data01(path);
                }
            }

        }
        // The record is stored in every branch, including an unfinished record with no items that
        // got no snapshot.
        MultipleCountdownsApplication.getInstance().insertData(countDowns);
        ToastUtil.success("保存成功！");
        finish();

    }


}
