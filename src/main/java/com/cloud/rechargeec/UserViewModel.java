/*
 * View model that routes user-detail storage through a UserRepository built from the application:
 * insert and delete-all start tasks on repository.dao without waiting, while getUser returns what
 * its task's get() yields, passing on InterruptedException or ExecutionException.
 */
package com.cloud.rechargeec;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.ExecutionException;

public class UserViewModel extends AndroidViewModel {
    public UserRepository repository;


    public UserViewModel(@NonNull Application application) {
        super(application);
        repository = new UserRepository(application);
    }

    public void insertUser(UserDetails u) {
        new UserRepository.InsertUserTask(repository.dao).execute(u);
    }

    public void deleteAll(){
        new UserRepository.DeleteAllUsersTask(repository.dao).execute();
    }

    public UserDetails getUser() throws InterruptedException, ExecutionException {
        return repository.new GetUserTask(repository.dao).execute().get();
    }
}
