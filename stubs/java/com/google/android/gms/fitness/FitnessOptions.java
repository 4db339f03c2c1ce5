// Stand-in for Google Fit (com.google.android.gms.fitness, play-services-fitness, not served by a registry): the Fit data types and access a Google sign-in asks for.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    /** One scope per data type group and access asked for. */
    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> list = new ArrayList<>();
        for (String scope : scopes) list.add(new Scope(scope));
        return list;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("scopes", new ArrayList<>(scopes));
        return bundle;
    }

    public static final class Builder {

        private final Set<String> scopes = new LinkedHashSet<>();

        /** Read access to the type. */
        public Builder addDataType(DataType dataType) {
            return addDataType(dataType, ACCESS_READ);
        }

        public Builder addDataType(DataType dataType, int access) {
            if (access != ACCESS_READ && access != ACCESS_WRITE) {
                throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            }
            scopes.add(dataType.getScope(access == ACCESS_WRITE));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
