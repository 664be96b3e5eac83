/*
 * Shows the balance screen for paying the account: the debt or overpayment, a breakdown of charges
 * and forecasts, an amount field and a pay button whose label follows the field. The presenter
 * loads the data and calls showData, which fills the views, picks the amount to prefill from the
 * forecast switch and wires the switch and button listeners. A TextWatcher reformats each edit of
 * the amount into space-grouped thousands and keeps the cursor in place. validateUserInput enables
 * the button only for an amount of at least 1 with a valid fiscal receipt email state. Field text,
 * switch and spoiler state are saved into the presenter's current-state model and restored on
 * recreation.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;
import com.yandex.metrica.YandexMetrica;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.Model.PaymentModel;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.FiscalReceiptSpoiler;
import ru.pelmeria.tnsmobile.addons.HelpTooltip;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

/**
 * Lifecycle methods reach the host through getActivity() cast to MainActivity, so the fragment
 * must be hosted by MainActivity; the same host is also cast to TnsActivity in the error path of
 * showData.
 */
public class PaymentFragment extends PaymentBaseFragment {

  // View'ы
  private AspectRatioImageView preview;
  private RelativeLayout paymentLayout;

  private TabLayout paymentsTab;

  private View fiscalDivLine;
  private FiscalReceiptSpoiler fiscalReceiptSpoiler;

  private TextView amountDue;
  private TextView amountPeni;
  private SpoilerView detailingAmount;

  private SwitchCompat forecastSwitch;

  private TextView forecastValue;
  private TextView forecastDescription;
  private HelpTooltip forecastTooltip;

  private TextView pereraschetValue;
  private TextView pereraschetDescription;

  private TextView prognozOdnValue;
  private TextView prognozOdnDescription;
  private HelpTooltip prognozOdnTooltip;
  private TextView peniValue;
  private TextView peniDescription;

  private TextView attentionText;

  private FieldView paymentValue;
  private Button paymentButton;

  private View viewStubInflated;

  private TextView vhsaldoValue;
  private TextView vhsaldoDescription;
  private TextView paymentMonthValue;
  private TextView paymentMonthDescription;


  // Методы жизненного цикла
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The restore in onViewCreated reads the model back under this same literal key.
    outState.putParcelable("payment_model_tag", getPresenter().getPaymentModel());
    // These entries are read again by showData, which prefers the saved amount and switch and
    // spoiler states over the model's values when they are present.
    getPresenter().getCurrentStateModel().getCurrentState().put(PAYMENT_VALUE_KEY, paymentValue.getText().toString());
    getPresenter().getCurrentStateModel().getCurrentState().put(SWITCH_STATE_KEY, forecastSwitch.isChecked());
    getPresenter().getCurrentStateModel().getCurrentState().put(SPOILER_STATE_KEY, detailingAmount.isOpen());
    // onViewCreated reads the state model back under the fixed key
    // "payment_current_state_model_tag", so the tag returned here has to equal it or the restore
    // gets null.
    outState.putParcelable(getPresenter().getCurrentStateModel().getModelTag(), getPresenter().getCurrentStateModel());
  }

  @Override
  public void onStart() {
    super.onStart();
    ((MainActivity) getActivity()).initSimpleGamburgerToolbar(getString(R.string.Payment_page_toolbar_title));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Разблокируем возможность обновлять фрагмент свайпом сверху
    ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);
    // findItem returns null when the menu has no such item, and the catch keeps that
    // NullPointerException from reaching the lifecycle.
    if (((MainActivity) getActivity()).getNavigationView() != null) {
      try {
        ((MainActivity) getActivity()).getNavigationView().getMenu().findItem(R.id.nav_invoices_payment).setChecked(true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onPause() {
    // Stops the spinner so a refresh still running when the user leaves does not leave it spinning
    // on the next screen.
    super.onPause();
    // Останавливаем крутилку для обновлений
    ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only on recreation is a presenter built from the saved bundle; on a first creation the
    // presenter already set on the fragment is used, and the back-reference is set only when the
    // presenter has none.
    if (savedInstanceState != null) {
      setPresenter(new PaymentPresenter((MainActivity) getActivity(), savedInstanceState, this));
    }
    if (getPresenter().getPaymentFragment() == null) {
      getPresenter().setPaymentFragment(this);
    }
  }
  // Методы жизненного цикла


  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    return inflater.inflate(R.layout.fragment_payment, container, false);
  }

  /**
   * Keys into the presenter's current-state map, shared by onSaveInstanceState, showData and
   * loadFromStateSwitchButton.
   */
  private final String PAYMENT_VALUE_KEY = "payment_value";
  private final String SWITCH_STATE_KEY = "switch_state";
  private final String SPOILER_STATE_KEY = "spoiler_state";

  /**
   * Kept in a field so the watcher can detach itself before writing the reformatted text and
   * reattach afterwards; otherwise setText would call onTextChanged again without end.
   */
  private TextWatcher txtwt;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Находим все View'ы
    MainActivity mainActivity = (MainActivity) getActivity();
    preview = view.findViewById(R.id.preview);
    paymentLayout = view.findViewById(R.id.payment_layout);

    // вкладки: оплата и история платежей
    paymentsTab = view.findViewById(R.id.payments_tabs);

    paymentsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Only position 1 triggers an action; selecting position 0 does nothing here.
        if (paymentsTab.getSelectedTabPosition() == 1) {
          getPresenter().showHistoryPaymentsTab();
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // Спойлер фискального чека
    fiscalDivLine = view.findViewById(R.id.fiscal_div_line);
    fiscalReceiptSpoiler = view.findViewById(R.id.fiscal_receipt_spoiler);
    // Both receipt-spoiler callbacks re-run validation, because the button state depends on
    // whether the email block is expanded and whether its email is valid or empty.
    fiscalReceiptSpoiler.setOnAfterValidateListener(() -> {
      validateUserInput();
      return null;
    });

    fiscalReceiptSpoiler.setOnAfterToggleListener(() -> {
      validateUserInput();
      return null;
    });
    amountDue = view.findViewById(R.id.amount_due);
    amountPeni = view.findViewById(R.id.amount_peni);
    detailingAmount = view.findViewById(R.id.detailing_amount);

    forecastSwitch = view.findViewById(R.id.forecast_switch);
    forecastValue = view.findViewById(R.id.forecast_value);
    forecastDescription = view.findViewById(R.id.forecast_description);
    forecastTooltip = view.findViewById(R.id.forecast_tooltip);

    pereraschetValue = view.findViewById(R.id.pereraschet_value);
    pereraschetDescription = view.findViewById(R.id.pereraschet_description);

    prognozOdnValue = view.findViewById(R.id.prognoz_odn_value);
    prognozOdnDescription = view.findViewById(R.id.prognoz_odn_description);
    prognozOdnTooltip = view.findViewById(R.id.prognoz_odn_tooltip);

    peniValue = view.findViewById(R.id.peni_value);
    peniDescription = view.findViewById(R.id.peni_description);

    paymentValue = view.findViewById(R.id.payment_value);

    paymentButton = view.findViewById(R.id.payment_button);
    attentionText = view.findViewById(R.id.attention_text);

    // ViewStub для верстки "Детализация начислений"
    viewStubInflated = detailingAmount.stubInflate(R.layout.detailing_payment_amount);

    vhsaldoValue = viewStubInflated.findViewById(R.id.vhsaldo_value);
    vhsaldoDescription = viewStubInflated.findViewById(R.id.vhsaldo_description);

    paymentMonthValue = viewStubInflated.findViewById(R.id.payment_month_value);
    paymentMonthDescription = viewStubInflated.findViewById(R.id.payment_month_description);
    // Находим все View'ы

    // Настройка поля "Сумма оплаты"
    paymentValue.setLabelText(getString(R.string.Payment_page_payment_value_label));
    paymentValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    // The field accepts a leading non-zero digit followed by up to six digits or spaces with an
    // optional one- or two-digit fraction, or 0 followed by a one- or two-digit fraction.
    paymentValue.setPattern("^[1-9][0-9\\s]{0,6}(\\.\\d{1,2})?|0\\.\\d{1,2}$");
    paymentValue.setfDelSpace(true);
    paymentValue.setRequired(true);
    paymentValue.getInput().setLongClickable(false);

    //Обновление текста кнопки "Оплатить-сумма из поля оплаты"
    txtwt = new TextWatcher() {

      Pattern pattern_whitespace  = Pattern.compile("\\s+");
      Pattern pattern_zero = Pattern.compile("^(0+)\\d+$");

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
          // pos is the cursor shift added to start at the end; it begins at the number of inserted
          // characters and is then adjusted for removed, added and dropped characters.
          int pos = count; // отслеживание пробелов

          // предобработка чисел
          String string_out = "0";
          if (charSequence.length() > 0) {
            // A trailing dot yields only one block because split drops trailing empty strings, and
            // a leading dot gives an empty integer block, so ".5" becomes "0.5" further down.
            String[] blocks = charSequence.toString().split("\\.");

            // When the integer text grows past 7 characters and the edit starts within the first
            // 8, the character at start is cut out and the cursor moves back one.
            if (blocks[0].length() > 7 && start<8) { // отслеживание бэкспейса в числе
              blocks[0] = blocks[0].toString().substring(0, start) + blocks[0].toString().substring(start + 1);
              pos--;
            }
            int size = blocks[0].replaceAll("\\s+", "").length();

            // One separator space is expected per full group of three digits beyond the first
            // digit: for 5 digits (5-1)/3 = 1, so pos gains one.
            for (int i = 0; i < (size - 1) / 3; i++) { // отслеживание пробелов при переходе через границу разряда
              pos++;
            }
            // Spaces already present are subtracted so that only newly created separators shift
            // the cursor.
            Matcher whitespace = pattern_whitespace.matcher(blocks[0]);
            while (whitespace.find()) {
              pos--;
            }

            blocks[0] = blocks[0].replaceAll("\\s+", ""); // удаление пробелов
            Matcher zero = pattern_zero.matcher(blocks[0]);
            // Leading zeros before other digits are dropped and the cursor moves back by their
            // count, so typing 5 after "0" gives "5", not "05".
            if (zero.find()) { // удаление 0 при конкатенации чисел
              pos = pos - zero.group(1).length();
              blocks[0] = blocks[0].replaceAll("^(0+)(\\d+)$", "$2");
            }

            // пустая целая часть заменяется нулем
            if (blocks[0].equals("")){
              blocks[0] = "0";
              ++pos;
            }

            // Example: typing the last digit of "12345" gives start=4, count=1, pos=1+1=2, output
            // "12 345" and cursor at 4+2=6, the end of the text.
            string_out = String.format("%,d", Integer.valueOf(blocks[0])).replace(",", " "); // обрабатываемая часть числа

            if (charSequence.charAt(charSequence.length() - 1) == '.') // отслеживание точки в конце числа
              string_out = string_out + ".";

            if (blocks.length > 1) { // добавление десятичной части

              // обработка десятичной части + следим за курсором в десятичной части
              if (blocks[1].length() > 2) {
                // Extra fraction digits are cut to two and pos is reset to 0, so the cursor is
                // placed at start.
                blocks[1] = blocks[1].substring(0, 2);
                pos = blocks[1].length() - 2;
              }
              string_out = string_out + "." + blocks[1];
            }

          } else
            pos++;

          // вывод сумму оплаты
          paymentValue.getInput().removeTextChangedListener(txtwt);
          // Written with the watcher detached; the button label uses the text with spaces removed.
          paymentValue.setText(string_out);

          String result = string_out.toString().replaceAll("\\s+", "");
          paymentButton.setText(getString(R.string.Payment_page_payment_button, formatSumm(result)));
          paymentValue.getInput().addTextChangedListener(txtwt);
          // The catch below logs any failure, such as Integer.valueOf overflowing or setSelection
          // going out of range, and leaves the text as typed.
          paymentValue.getInput().setSelection(start + pos);
        } catch (Exception e) {
          Log.d("Ошибка заполнения поля", "onTextChanged: " + e.getMessage());
        }
        // Runs after every edit, even a failed one, so the button state always follows the current
        // text.
        validateUserInput();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    paymentValue.getInput().addTextChangedListener(txtwt);

    // Если есть сохраненное состояние, то из него восстанавливаем модельку, иначе пробуем загрузить баланс
    if (savedInstanceState != null) {
      // Получаем модельку
      getPresenter().setPaymentModel(savedInstanceState.getParcelable("payment_model_tag"));
      getPresenter().setCurrentStateModel(savedInstanceState.getParcelable("payment_current_state_model_tag"));
      // Покажем данные
      if (getPresenter().getPaymentModel() != null) {
        showData(getPresenter().getPaymentModel());
      }
      // Если активити создается впервые, то загружаем данные
    } else {
      getPresenter().getBalanceData();
    }
  }

  /**
   * Enables payment only when the amount parses to at least 1 and passes the field filter, and the
   * receipt email is either hidden, collapsed, or expanded and valid or empty; since && binds
   * tighter than ||, the expanded check pairs with the email check. Example: "0.50" parses to 0.5
   * and disables the button; empty or unparsable text throws and also disables it.
   */
  private void validateUserInput() {
    try {
      String valueStr = this.paymentValue.getText().toString().replaceAll("\\s+", "");
      float value = Float.parseFloat(valueStr);
      this.paymentButton.setEnabled(value >= 1f &&
          this.paymentValue.checkFilter() && (
          !isShowEmailField() || fiscalReceiptSpoiler.getCollapsed() || fiscalReceiptSpoiler.getExpanded() &&
              (fiscalReceiptSpoiler.getEmailValidated() || fiscalReceiptSpoiler.getText().isEmpty())
      ));
    } catch (Exception ignored) {
      this.paymentButton.setEnabled(false);
    }
  }

  // Отобразить данные
  public void showData(PaymentModel model) {
    // фрагмент не прикреплен к контексту
    if (getContext() == null) {
      return;
    }

    // Set first, since the email field's visibility drives both validateUserInput and the email
    // passed on payment.
    setShowEmailField(model.getShowEmailField());
    paymentLayout.setVisibility(View.VISIBLE);
    // Выводим данные на экран
    try {
      ((MainActivity) getActivity()).removeErrorLayout(); // попробуем убрать ошибку, если она есть, и если получится - покажем контент
      // Обновляем данные
      if (Float.valueOf(model.getData().getZadoljennost()) >= 0) {
        // A non-negative debt is shown as the amount due; a negative one is negated and shown as
        // overpayment, so "-150.5" displays as 150.5.
        amountDue.setText(Html.fromHtml(getString(R.string.Payment_page_amount_due, formatSummWithNbSp(model.getData().getZadoljennost()))));
      } else {
        String avance = String.valueOf(Float.valueOf(model.getData().getZadoljennost()) * -1);
        amountDue.setText(Html.fromHtml(getString(R.string.Payment_page_overpayment, formatSummWithNbSp(avance))));
      }
      // Locally held data hides every breakdown view and shows only the amount due and the payment
      // controls.
      if (!model.getData().getLocalData()) {
        // All breakdown views are made visible first, because the checks below may have set some
        // of them GONE during an earlier call.
        toggleVisibilityAllViews(View.VISIBLE);
        // The penalty line is hidden when the debt is exactly zero.
        if (Float.valueOf(model.getData().getZadoljennost()) == 0) {
          amountPeni.setVisibility(View.GONE);
        } else {
          amountPeni.setText(getString(R.string.Payment_page_amount_peni, formatSumm(model.getData().getZadoljennostPeni())));
        }

        detailingAmount.setSpoilerTitleText(getString(R.string.Payment_page_detailing_amount));
        vhsaldoValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getVhSaldo())));
        vhsaldoDescription.setText(
            getString(R.string.Payment_page_detailing_amount_nachisleno, getPresenter().getDateForBillMonth(model.getData().getZakritiyMesyac()))
        );
        paymentMonthValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getSummaPlatejey())));
        paymentMonthDescription.setText(getString(R.string.Payment_page_detailing_amount_payment));
        StringBuilder forecastDescriptionFromToolTip = new StringBuilder();
        // Тексты переключателя, прогноза и тултипа зависят от того, начислено ли по ИПУ
        if (model.getData().getfNachislenoPoIPU().equals("1")) {
          // With charges by meter (flag "1"), a non-zero recalculation picks a different switch
          // text; in the average-use branch below, the recalculation is instead appended to the
          // description.
          if (model.getData().getPereraschet() != null && Float.valueOf(model.getData().getPereraschet()) != 0f) {
            forecastSwitch.setText(
                getString(R.string.Payment_page_forecast_switch_ipu_with_pereraschet, getPresenter().getDateForForecastSwitch(model.getData().getZakritiyMesyac()))
            );

          } else {
            forecastSwitch.setText(getString(R.string.Payment_page_forecast_switch_ipu,
                getPresenter().getDateForForecastSwitch(model.getData().getZakritiyMesyac())));

          }
          forecastValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getNachislenoPoIPU())));
          forecastDescriptionFromToolTip.append(getString(R.string.Payment_page_forecast_description_ipu));


          // A positive loss amount adds a line to the description and a second paragraph to the
          // tooltip, in both branches.
          if (model.getData().getSummaPoteri() != null && Float.valueOf(model.getData().getSummaPoteri()) > 0) {
            forecastDescriptionFromToolTip.append(getString(R.string.Payment_page_poteri_description1, formatSumm(model.getData().getSummaPoteri())));
            forecastTooltip.setText(getString(R.string.Payment_page_forecast_tooltip_ipu) + "\n" + getString(R.string.Payment_page_poteri_tooltip));
          } else {
            forecastTooltip.setText(getString(R.string.Payment_page_forecast_tooltip_ipu));

          }
        } else {
          // прогноз по среднему расходу
          forecastSwitch.setText(getString(R.string.Payment_page_forecast_switch_average,
              getPresenter().getDateForForecastSwitch(
                  model.getData().getZakritiyMesyac()
              )));
          forecastValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getPrognozPoIPU())));

          forecastDescriptionFromToolTip.append(getString(R.string.Payment_page_forecast_description_average));
          if (model.getData().getPereraschet() != null && Float.valueOf(model.getData().getPereraschet()) != 0f) {
            forecastDescriptionFromToolTip.append(getString(R.string.Payment_page_forecast_description_average_with_pereraschet, formatSumm(model.getData().getPereraschet())));
          }

          if (model.getData().getSummaPoteri() != null && Float.valueOf(model.getData().getSummaPoteri()) > 0) {
            forecastDescriptionFromToolTip.append(getString(R.string.Payment_page_poteri_description1, formatSumm(model.getData().getSummaPoteri())));
            forecastTooltip.setText(getString(R.string.Payment_page_forecast_tooltip_average) + "\n" + getString(R.string.Payment_page_poteri_tooltip));
          } else {
            forecastTooltip.setText(getString(R.string.Payment_page_forecast_tooltip_average));
          }
        }
        forecastDescription.setText(forecastDescriptionFromToolTip.toString());

        // Перерасчет показываем, только если признак начисления по ИПУ не "0" и перерасчет ненулевой
        if (!model.getData().getfNachislenoPoIPU().equals("0") && model.getData().getPereraschet() != null && Float.valueOf(model.getData().getPereraschet()) != 0f) {
          // Shown only when the meter flag is not "0" and the recalculation is present and
          // non-zero; a negative value gets a different text style.
          pereraschetValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getPereraschet())));

          try {
            if (Float.valueOf(model.getData().getPereraschet()) < 0) {
              //noinspection deprecation
              pereraschetValue.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          pereraschetValue.setVisibility(View.GONE);
          pereraschetDescription.setVisibility(View.GONE);
        }

        //Если поле содержит сумму ОДН и она не равна 0, то отображаем
        if (model.getData().getSummaOdnPrognoz() != null && Float.valueOf(model.getData().getSummaOdnPrognoz()) != 0f) {
          prognozOdnValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getSummaOdnPrognoz())));
        } else {
          prognozOdnValue.setVisibility(View.GONE);
          prognozOdnDescription.setVisibility(View.GONE);
          prognozOdnTooltip.setVisibility(View.GONE);
        }

        //Если поле содержит сумму пени и она не равна 0, то отображаем
        if (model.getData().getSummaPeniPrognoz() != null && Float.valueOf(model.getData().getSummaPeniPrognoz()) != 0f) {
          peniValue.setText(getString(R.string.Value_in_rubles, formatSumm(model.getData().getSummaPeniPrognoz())));
        } else {
          peniValue.setVisibility(View.GONE);
          peniDescription.setVisibility(View.GONE);
        }
      } else {
        toggleVisibilityAllViews(View.GONE);
      }

      // A saved amount from a recreated screen wins over the model; otherwise the switch picks the
      // forecast amount or the debt, and any value not above zero becomes "0". Setting the field
      // text also runs the watcher, which reformats it.
      if (getPresenter().getCurrentStateModel().getCurrentState() != null && getPresenter().getCurrentStateModel().getCurrentState().containsKey(PAYMENT_VALUE_KEY)) {
        paymentValue.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(PAYMENT_VALUE_KEY)));
        paymentButton.setText(getString(R.string.Payment_page_payment_button, formatSumm(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(PAYMENT_VALUE_KEY)))));
      } else {
        if (forecastSwitch.isChecked()) {
          paymentValue.setText(Float.valueOf(model.getData().getSummakOplate()) > 0? model.getData().getSummakOplate() : "0");
          paymentButton.setText(
              getString(R.string.Payment_page_payment_button,
                  formatSumm(Float.valueOf(model.getData().getSummakOplate()) > 0? model.getData().getSummakOplate() : "0")
              )
          );
        } else {
          paymentValue.setText(Float.valueOf(model.getData().getZadoljennost()) > 0? model.getData().getZadoljennost() : "0");
          paymentButton.setText(getString(R.string.Payment_page_payment_button, formatSumm(Float.valueOf(model.getData().getZadoljennost()) > 0? model.getData().getZadoljennost() : "0")));
        }
      }

      // After a restore, the first switch change loads the saved amount instead of the model
      // value, and loadFromStateSwitchButton then clears the state model.
      forecastSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
        if (getPresenter().getCurrentStateModel().getCurrentState() != null && getPresenter().getCurrentStateModel().getCurrentState().containsKey(PAYMENT_VALUE_KEY)) {
          loadFromStateSwitchButton();
        } else {
          if (isChecked) {
            paymentValue.setText(
                Float.valueOf(model.getData().getSummakOplate()) > 0? model.getData().getSummakOplate() : "0"
            );
          } else {
            paymentValue.setText(
                Float.valueOf(model.getData().getZadoljennost()) > 0? model.getData().getZadoljennost() : "0"
            );
          }
        }
        checkAttentionTextVisibility(model);
      });

      // If the switch already matches the saved state, the saved amount is applied and the state
      // model is cleared; the detailing spoiler is toggled only when its open state differs from
      // the saved one. A failed cast here is only logged.
      try {
        if (getPresenter().getCurrentStateModel().getCurrentState().get(SWITCH_STATE_KEY) != null) {
          if (forecastSwitch.isChecked() == (boolean) getPresenter().getCurrentStateModel().getCurrentState().get(SWITCH_STATE_KEY)) {
            loadFromStateSwitchButton();
          }
        }

        if (getPresenter().getCurrentStateModel().getCurrentState().get(SPOILER_STATE_KEY) != null) {
          if (detailingAmount.isOpen() != (boolean) getPresenter().getCurrentStateModel().getCurrentState().get(SPOILER_STATE_KEY)) {
            detailingAmount.toggleSpoiler(false);
          }
        }
      } catch (Exception e) {
        Log.d("convert error", "showData: " + e.getMessage());
      }

      //  Запуск оплаты с нужной суммой и почтой
      paymentButton.setOnClickListener(
          v -> getPresenter().getPaymentUrl(
              paymentValue.getText().toString(), isShowEmailField() && fiscalReceiptSpoiler.getExpanded() ? fiscalReceiptSpoiler.getText() : ""
          )
      );

      // The attention text carries the forecast month date and is shown only under the rule in
      // checkAttentionTextVisibility.
      attentionText.setText(Html.fromHtml(getString(R.string.Payment_page_payment_attention,
          getPresenter().getDateForForecastSwitch(model.getData().getZakritiyMesyac()))));

      checkAttentionTextVisibility(model);

      //показываем всю верстку после загрузки
      paymentLayout.setVisibility(View.VISIBLE);
      // скрываем превью
      preview.setVisibility(View.GONE);
      // Отслеживание ошибок
    } catch (Exception e) {
      // Any failure while filling the screen replaces it with the activity's error layout and
      // reports the exception with the value of getLs(); if that reporting itself fails, the
      // secondary error is reported instead.
      try {
        e.printStackTrace();
        ((MainActivity) getActivity()).createErrorLayout(e);// создаем на уровне активити форму ошибки
        YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки :\n LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e));
      } catch (Exception newError) {
        e.printStackTrace();
        YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении :\n", newError));
      }
    }
  }

  private void checkAttentionTextVisibility(PaymentModel model) {
    // The notice appears only with the forecast switch on and a positive forecast amount.
    if (forecastSwitch.isChecked() && Float.valueOf(model.getData().getSummakOplate()) > 0) {
      attentionText.setVisibility(View.VISIBLE);
    } else {
      attentionText.setVisibility(View.GONE);
    }
  }


  /**
   * Counterpart to the end of showData: shows the preview placeholder and hides the content
   * layout.
   */
  public void showPreview() {
    preview.setVisibility(View.VISIBLE);
    paymentLayout.setVisibility(View.GONE);
  }

  @Override
  public void refreshFragment() {
    // Reloads balance data through the presenter; the false argument is passed to getBalanceData,
    // whose handling of it lies in the presenter.
    getPresenter().getBalanceData(false);
  }

  /**
   * Applies the saved amount, then drops the whole state model, so saved values are used only
   * once.
   */
  private void loadFromStateSwitchButton() {
    paymentValue.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(PAYMENT_VALUE_KEY)));
    getPresenter().setCurrentStateModel(null);
  }

  /**
   * Does not touch amountDue, the payment field or the button, which stay visible in both modes.
   */
  private void toggleVisibilityAllViews(int visibility) {
    amountPeni.setVisibility(visibility);
    detailingAmount.setVisibility(visibility);
    forecastSwitch.setVisibility(visibility);
    forecastValue.setVisibility(visibility);
    forecastDescription.setVisibility(visibility);
    forecastTooltip.setVisibility(visibility);
    pereraschetValue.setVisibility(visibility);
    pereraschetDescription.setVisibility(visibility);
    prognozOdnValue.setVisibility(visibility);
    prognozOdnDescription.setVisibility(visibility);
    prognozOdnTooltip.setVisibility(visibility);
    peniValue.setVisibility(visibility);
    peniDescription.setVisibility(visibility);
    viewStubInflated.setVisibility(visibility);
  }

  private boolean showEmailField = false;

  public boolean isShowEmailField() {
    return showEmailField;
  }

  public void setShowEmailField(boolean showEmailField) {
    this.showEmailField = showEmailField;

    // The divider line always copies the spoiler's visibility.
    this.fiscalReceiptSpoiler.setVisibility(showEmailField? View.VISIBLE : View.GONE);
    this.fiscalDivLine.setVisibility(this.fiscalReceiptSpoiler.getVisibility());
  }
}
