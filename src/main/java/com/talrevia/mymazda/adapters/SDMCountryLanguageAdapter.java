/*
 * Shows countries as a single-choice list, where each row shows the country name and a check mark
 * only when that model is marked selected. Tapping a row clears the flag on every country, sets it
 * on the tapped one and redraws all rows, so exactly one country is selected after any tap.
 * getCountries returns the adapter's live list, so a caller can read the choice straight from the
 * models.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.language.SDMCountryModel;

import java.util.ArrayList;
import java.util.List;

public class SDMCountryLanguageAdapter extends RecyclerView.Adapter {

    class CountryViewHolder extends RecyclerView.ViewHolder {

        final TextView nameText;
        final ImageView selectorImage;

        CountryViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.id_country_language_name_text);
            selectorImage = itemView.findViewById(R.id.id_selector_image);
        }

    }

    private final List<SDMCountryModel> countries = new ArrayList<>();
    private final LayoutInflater inflater;

    public SDMCountryLanguageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<SDMCountryModel> getCountries() {
        return countries;
    }

    /**
     * The selection state is taken from the given models as they are, and a null list empties the
     * adapter.
     */
    public void setCountries(List<SDMCountryModel> countries) {
        this.countries.clear();
        if (countries != null) {
            this.countries.addAll(countries);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        final CountryViewHolder countryHolder = (CountryViewHolder) holder;
        final SDMCountryModel country = countries.get(position);
        boolean selected = country.isSelected();

        countryHolder.nameText.setText(country.getCountryName());
        // Visibility is set in both cases, so a recycled row never keeps the mark of the country
        // it showed before.
        countryHolder.selectorImage.setVisibility(selected ? View.VISIBLE : View.GONE);

        // The handler captures this bind's model object, not an index, and it is replaced on every
        // bind. Because it flips flags on the shared models and redraws, the visible marks always
        // follow the model state.
        holder.itemView.setOnClickListener(v -> {
            for (SDMCountryModel model: countries) {
                model.setSelected(false);
            }
            country.setSelected(true);

            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_country_language_item, parent, false);
        return new CountryViewHolder(view);
    }

}
