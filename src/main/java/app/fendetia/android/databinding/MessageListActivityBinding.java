/*
 * Declares the message list binding's viewModel variable. The generated subclass stores it through
 * setViewModel, and getViewModel returns the stored model, or null before one is set.
 */
package app.fendetia.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.view.messageList.MessageListViewModel;

/**
 * Binding for message_list_activity: the close button and the empty text follow the viewModel
 * variable.
 */
public abstract class MessageListActivityBinding extends ViewDataBinding {
    @Bindable
    protected MessageListViewModel mViewModel;

    public abstract void setViewModel(MessageListViewModel messageListViewModel);

    protected MessageListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public MessageListViewModel getViewModel() {
        return this.mViewModel;
    }
}
