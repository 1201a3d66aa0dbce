/*
 * Offers a choice between sorting by roll number or by name and reports it to a listener as a
 * string. The constructor records the current sort code and the listener. onCreateView binds the
 * views, shades the current choice light gray and the other white, registers this class as the
 * click handler, and makes the dialog non-cancelable. onClick sends RollNo or Name only when the
 * choice differs from the current sort, sends an empty string on cancel, and dismisses in all
 * three cases.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;

public class SortStudentDialog extends DialogFragment implements  View.OnClickListener{

  // 1: sorted by roll number, 2: sorted by name
  private int sortOrder=0;

  @BindView(R.id.txt_by_rollnumber)
  TextView mTxtByRollNo;

  @BindView(R.id.txt_by_name)
  TextView mTxtByName;

  @BindView(R.id.btn_cancel)
  Button mTxtCancel;

  private SortSelectionListener listener;


  @SuppressLint("ValidFragment")
  public SortStudentDialog(int sort,SortSelectionListener listener) {
    this.sortOrder=sort;
    this.listener=listener;
  }

  @Override
  public void onClick(View v) {

      switch (v.getId()){
        case R.id.txt_by_rollnumber:{
          // Picking the order already in use closes the dialog without a callback. For example,
          // with sortOrder 1, tapping roll number only dismisses.
          if(sortOrder!=1) {
            listener.onSortSelected("RollNo");
          }
          break;
        }
        case R.id.txt_by_name:{

          if(sortOrder!=2) {
            listener.onSortSelected("Name");
          }
          break;
        }
        case R.id.btn_cancel: {
          // The empty string tells the listener that no new order was chosen.
          listener.onSortSelected("");
          break;
        }
        default:
          return;
      }
      this.getDialog().dismiss();

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_sort_student, container, false);
    this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ButterKnife.bind(this, view);

    this.getDialog().setTitle("");


    // Any code other than 1 or 2, including the default 0, leaves both backgrounds as the layout
    // defines them.
    if(sortOrder==1){
      mTxtByRollNo.setBackgroundColor(AppUtils.getColorCompat(mTxtByRollNo.getContext(), R.color.light_gray));
      mTxtByName.setBackgroundColor(AppUtils.getColorCompat(mTxtByName.getContext(), android.R.color.white));
    } else if(sortOrder==2){
      mTxtByName.setBackgroundColor(AppUtils.getColorCompat(mTxtByName.getContext(), R.color.light_gray));
      mTxtByRollNo.setBackgroundColor(AppUtils.getColorCompat(mTxtByRollNo.getContext(), android.R.color.white));
    }

    this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    mTxtByRollNo.setOnClickListener(this);
    mTxtByName.setOnClickListener(this);
    mTxtCancel.setOnClickListener(this);


    // Back presses and outside taps no longer close the dialog, so it ends only through one of the
    // three buttons handled in onClick.
    setCancelable(false);
    return view;
  }

public interface SortSelectionListener{
  void onSortSelected(String order);
}


}
