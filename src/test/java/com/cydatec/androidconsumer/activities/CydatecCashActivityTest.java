/*
 * Tests the wallet balance screen and its transaction list. One test makes a wallet booking
 * through the inherited full-truck steps and reads the balance and transactions before and after
 * it. Another has the server refuse the balance request and checks the error shown. The last
 * covers the transactions screen with no network and then with an empty history. A new user starts
 * with a welcome credit of 100 unless the fake server's data says otherwise.
 */
package com.cydatec.androidconsumer.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydatec.androidconsumer.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CydatecCashActivityTest extends FullTruckSteps {

    private static String textOf(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The balance before and after a full truck booked with the wallet; Recent transactions lists the debit. */
    @Test
    public void balanceAndTransactionsAfterABookingWithTheWallet() {
        // fareScreen logs this user in, so the wallet screens opened next read this user's wallet.
        TruckShipmentFareActivity fare = fareScreen("9876500050", ANDHERI, HINJAWADI);
        CydatecCashActivity before = start(CydatecCashActivity.class);
        // The progress bar going away marks the balance request as finished.
        waitFor("the balance", () -> before.findViewById(R.id.pBar).getVisibility() == View.GONE);
        assertEquals("\u20B9 100", textOf(before, R.id.txtCydatecWalletUnlocked));

        // Using the wallet on this fare spends the whole 100, which leaves 0 afterwards.
        click(fare, R.id.cbUseWallet);
        click(fare, R.id.btnConfirm);
        // Confirming leads on to the address screen; by then the booking exists on the server.
        follow(AddressActivity.class);
        String bookingId = String.valueOf(server.bookings().get(0).get("booking_string_id"));

        CydatecCashActivity cash = start(CydatecCashActivity.class);
        waitFor("the balance", () -> cash.findViewById(R.id.pBar).getVisibility() == View.GONE);
        assertEquals("\u20B9 0", textOf(cash, R.id.txtCydatecWalletUnlocked));
        // The retry icon stays hidden when the balance loads.
        assertEquals(View.GONE, cash.findViewById(R.id.imgRetryWallet).getVisibility());

        click(cash, R.id.llRecentTransaction);
        WalletTransactionActivity transactions = follow(WalletTransactionActivity.class);
        RecyclerView list = transactions.findViewById(R.id.rvWalletTransaction);
        waitFor("the transactions", () -> list.getChildCount() == 2);
        // Rows run newest first: the booking's debit comes above the welcome credit.
        assertEquals(Arrays.asList("Debit", "Credit"), rowTexts(list, R.id.txt_wt_transaction_event));
        assertEquals(Arrays.asList("Used for booking " + bookingId, "Welcome bonus"), rowTexts(list, R.id.txt_wt_transaction_event_name));
        assertEquals(Arrays.asList("100", "100"), rowTexts(list, R.id.txt_wt_amount));
        TextView debit = list.getChildAt(0).findViewById(R.id.txt_wt_transaction_event);
        TextView credit = list.getChildAt(1).findViewById(R.id.txt_wt_transaction_event);
        assertEquals(ContextCompat.getColor(transactions, R.color.red500), debit.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(transactions, R.color.cydatecGreen), credit.getCurrentTextColor());
        // Both transaction ids start with TXN.
        assertEquals(2, rowTexts(list, R.id.txt_wt_transaction_id).stream().filter(id -> id.startsWith("TXN")).count());
    }

    /** Rules: a failed balance shows the server's message and the retry icon. */
    @Test
    public void balanceErrorAndRetry() {
        login("9876500051");
        // Makes the fake server fail the wallet-balance call with this message.
        server.refuse("wallet-balance", "Wallet is under maintenance.");
        CydatecCashActivity cash = start(CydatecCashActivity.class);
        waitFor("the retry icon", () -> cash.findViewById(R.id.imgRetryWallet).getVisibility() == View.VISIBLE);
        assertEquals("Wallet is under maintenance.", snackbar(cash));
        // On failure the balance text stays empty rather than showing a stale amount.
        assertEquals("", textOf(cash, R.id.txtCydatecWalletUnlocked));
    }

    /** Rules: the transactions screen offline shows "No Internet Connection !!!"; with none it shows "No Transaction available.". */
    @Test
    public void noTransactions() {
        // A zero welcome amount leaves the new wallet with no transactions.
        server.setData("new_user_wallet_amount", "0");
        login("9876500052");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so that it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network info the screen sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        WalletTransactionActivity transactions = start(WalletTransactionActivity.class);
        View noData = transactions.findViewById(R.id.cNodataWalletTransaction);
        TextView message = noData.findViewById(R.id.txtMsg);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No Internet Connection !!!", message.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Retry checks the connection again, now reaches the server, and its empty answer replaces
        // the offline message.
        noData.findViewById(R.id.txtRetry).performClick();
        waitFor("the empty answer", () -> "No Transaction available.".equals(message.getText().toString()));
        assertEquals(View.GONE, transactions.findViewById(R.id.llWalletTransactionList).getVisibility());
    }
}
