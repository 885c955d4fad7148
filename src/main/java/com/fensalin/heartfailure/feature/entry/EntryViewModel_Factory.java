/*
 * Supplies EntryViewModel instances from eleven dependency providers. The factory keeps only the
 * providers. Each get call asks every provider for a value at that moment and passes the results,
 * in constructor order, to newInstance, which calls the EntryViewModel constructor directly.
 * create and the public constructor build the same factory, and newInstance can also be called
 * with ready-made objects when no providers are involved.
 */
package com.fensalin.heartfailure.feature.entry;

import com.fensalin.heartfailure.feature.database.dao.EntryDao;
import com.fensalin.heartfailure.feature.model.IsHMSEntrySelectedUseCase;
import com.fensalin.heartfailure.feature.model.ItemRepository;
import com.fensalin.heartfailure.feature.model.UpdateFieldEntryUseCase;
import com.fensalin.heartfailure.feature.saved.DeleteAllEntriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryViewModel_Factory implements Factory<EntryViewModel> {
  /**
   * Providers are held instead of their values, so dependencies are resolved on each get rather
   * than once when the factory is built.
   */
  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<UpdateFieldEntryUseCase> updateFieldEntryUseCaseProvider;

  private final Provider<GetNameGenderAndAgeUseCase> getNameGenderAndAgeUseCaseProvider;

  private final Provider<ComputeEvaluationUseCase> computeEvaluationUseCaseProvider;

  private final Provider<SaveEvaluationUseCase> saveEvaluationUseCaseProvider;

  private final Provider<ValidateBioUseCase> validateBioUseCaseProvider;

  private final Provider<ValidateRequiredFieldsUseCase> validateRequiredFieldsUseCaseProvider;

  private final Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider;

  private final Provider<IsHMSEntrySelectedUseCase> isHMSEntrySelectedUseCaseProvider;

  private final Provider<ResetCategoryUseCase> resetCategoryUseCaseProvider;

  /**
   * Every provider has a distinct type, so a mismatch between the parameter orders of the
   * constructor, create, newInstance and EntryViewModel fails to compile instead of wiring the
   * wrong object.
   */
  private final Provider<EntryDao> entryDaoProvider;

  public EntryViewModel_Factory(Provider<ItemRepository> itemRepositoryProvider,
      Provider<UpdateFieldEntryUseCase> updateFieldEntryUseCaseProvider,
      Provider<GetNameGenderAndAgeUseCase> getNameGenderAndAgeUseCaseProvider,
      Provider<ComputeEvaluationUseCase> computeEvaluationUseCaseProvider,
      Provider<SaveEvaluationUseCase> saveEvaluationUseCaseProvider,
      Provider<ValidateBioUseCase> validateBioUseCaseProvider,
      Provider<ValidateRequiredFieldsUseCase> validateRequiredFieldsUseCaseProvider,
      Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider,
      Provider<IsHMSEntrySelectedUseCase> isHMSEntrySelectedUseCaseProvider,
      Provider<ResetCategoryUseCase> resetCategoryUseCaseProvider,
      Provider<EntryDao> entryDaoProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.updateFieldEntryUseCaseProvider = updateFieldEntryUseCaseProvider;
    this.getNameGenderAndAgeUseCaseProvider = getNameGenderAndAgeUseCaseProvider;
    this.computeEvaluationUseCaseProvider = computeEvaluationUseCaseProvider;
    this.saveEvaluationUseCaseProvider = saveEvaluationUseCaseProvider;
    this.validateBioUseCaseProvider = validateBioUseCaseProvider;
    this.validateRequiredFieldsUseCaseProvider = validateRequiredFieldsUseCaseProvider;
    this.deleteAllEntriesUseCaseProvider = deleteAllEntriesUseCaseProvider;
    this.isHMSEntrySelectedUseCaseProvider = isHMSEntrySelectedUseCaseProvider;
    this.resetCategoryUseCaseProvider = resetCategoryUseCaseProvider;
    this.entryDaoProvider = entryDaoProvider;
  }

  @Override
  public EntryViewModel get() {
    // Every call resolves all eleven providers and constructs a new EntryViewModel. Whether the
    // dependencies themselves are shared between view models depends on how each provider is
    // scoped.
    return newInstance(itemRepositoryProvider.get(), updateFieldEntryUseCaseProvider.get(), getNameGenderAndAgeUseCaseProvider.get(), computeEvaluationUseCaseProvider.get(), saveEvaluationUseCaseProvider.get(), validateBioUseCaseProvider.get(), validateRequiredFieldsUseCaseProvider.get(), deleteAllEntriesUseCaseProvider.get(), isHMSEntrySelectedUseCaseProvider.get(), resetCategoryUseCaseProvider.get(), entryDaoProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments; it adds no caching or checks of
   * its own.
   */
  public static EntryViewModel_Factory create(
      Provider<ItemRepository> itemRepositoryProvider,
      Provider<UpdateFieldEntryUseCase> updateFieldEntryUseCaseProvider,
      Provider<GetNameGenderAndAgeUseCase> getNameGenderAndAgeUseCaseProvider,
      Provider<ComputeEvaluationUseCase> computeEvaluationUseCaseProvider,
      Provider<SaveEvaluationUseCase> saveEvaluationUseCaseProvider,
      Provider<ValidateBioUseCase> validateBioUseCaseProvider,
      Provider<ValidateRequiredFieldsUseCase> validateRequiredFieldsUseCaseProvider,
      Provider<DeleteAllEntriesUseCase> deleteAllEntriesUseCaseProvider,
      Provider<IsHMSEntrySelectedUseCase> isHMSEntrySelectedUseCaseProvider,
      Provider<ResetCategoryUseCase> resetCategoryUseCaseProvider,
      Provider<EntryDao> entryDaoProvider) {
    return new EntryViewModel_Factory(itemRepositoryProvider, updateFieldEntryUseCaseProvider, getNameGenderAndAgeUseCaseProvider, computeEvaluationUseCaseProvider, saveEvaluationUseCaseProvider, validateBioUseCaseProvider, validateRequiredFieldsUseCaseProvider, deleteAllEntriesUseCaseProvider, isHMSEntrySelectedUseCaseProvider, resetCategoryUseCaseProvider, entryDaoProvider);
  }

  /**
   * Builds the view model from concrete objects without any provider lookup. get delegates to this
   * step after it has resolved its providers.
   */
  public static EntryViewModel newInstance(ItemRepository itemRepository,
      UpdateFieldEntryUseCase updateFieldEntryUseCase,
      GetNameGenderAndAgeUseCase getNameGenderAndAgeUseCase,
      ComputeEvaluationUseCase computeEvaluationUseCase,
      SaveEvaluationUseCase saveEvaluationUseCase, ValidateBioUseCase validateBioUseCase,
      ValidateRequiredFieldsUseCase validateRequiredFieldsUseCase,
      DeleteAllEntriesUseCase deleteAllEntriesUseCase,
      IsHMSEntrySelectedUseCase isHMSEntrySelectedUseCase,
      ResetCategoryUseCase resetCategoryUseCase, EntryDao entryDao) {
    return new EntryViewModel(itemRepository, updateFieldEntryUseCase, getNameGenderAndAgeUseCase, computeEvaluationUseCase, saveEvaluationUseCase, validateBioUseCase, validateRequiredFieldsUseCase, deleteAllEntriesUseCase, isHMSEntrySelectedUseCase, resetCategoryUseCase, entryDao);
  }
}
