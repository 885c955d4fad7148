// Backend stand-in: the field model it serves at ItemRepository.ITEMS_URL's path (keys are model.Field's property names).
package com.fensalin.heartfailure.stubs

const val FIELD_MODEL = """
[
  {"type": "category", "id": 1, "title": "Demographics", "order": 0, "children": [
    {"type": "text", "id": 11, "title": "Name", "hint": "Patient name or reference", "apiKey": "Name", "order": 1},
    {"type": "option_binary", "id": 12, "title": "Gender", "apiKey": "Gender", "order": 2, "required": true, "children": [
      {"type": "option_item", "id": 121, "title": "Male", "order": 1},
      {"type": "option_item", "id": 122, "title": "Female", "order": 2}]},
    {"type": "integer", "id": 13, "title": "Age", "hint": "years", "apiKey": "Age", "order": 3, "required": true, "min": 0, "max": 120},
    {"type": "integer", "id": 14, "title": "SBP", "hint": "Systolic blood pressure, mmHg", "apiKey": "SBP", "order": 4, "required": true, "min": 40, "max": 300},
    {"type": "integer", "id": 15, "title": "DBP", "hint": "Diastolic blood pressure, mmHg", "apiKey": "DBP", "order": 5, "required": true, "min": 20, "max": 200}]},
  {"type": "category", "id": 200, "title": "History", "order": 1, "children": [
    {"type": "separator", "id": 201, "title": "Conditions", "order": 1},
    {"type": "boolean", "id": 444, "title": "Pulmonary arterial hypertension", "apiKey": "PAH", "order": 2},
    {"type": "boolean", "id": 202, "title": "Diabetes mellitus", "apiKey": "Diabetes", "order": 3},
    {"type": "group", "id": 203, "title": "NYHA class", "hint": "Functional class", "order": 4, "children": [
      {"type": "option_item", "id": 2031, "title": "Class I", "apiKey": "NYHA1", "order": 1},
      {"type": "option_item", "id": 2032, "title": "Class II", "apiKey": "NYHA2", "order": 2},
      {"type": "option_item", "id": 2033, "title": "Class III", "apiKey": "NYHA3", "order": 3},
      {"type": "option_item", "id": 2034, "title": "Class IV", "apiKey": "NYHA4", "order": 4}]},
    {"type": "text", "id": 204, "title": "Other conditions", "hint": "Free text", "apiKey": "OtherConditions", "order": 5},
    {"type": "category", "id": 205, "title": "Current medications", "apiKey": "chkMedications", "order": 6, "children": [
      {"type": "boolean", "id": 2051, "title": "Beta blocker", "apiKey": "BetaBlocker", "order": 1},
      {"type": "boolean", "id": 2052, "title": "ACE inhibitor", "apiKey": "ACEI", "order": 2}]}]},
  {"type": "category", "id": 504, "title": "Physical exam", "order": 2, "children": [
    {"type": "group", "id": 5041, "title": "Vital signs", "order": 1, "required": true, "children": [
      {"type": "integer", "id": 50411, "title": "Heart rate", "hint": "beats per minute", "apiKey": "HR", "order": 1, "required": true, "min": 20, "max": 250},
      {"type": "double", "id": 50412, "title": "Weight", "hint": "kg", "apiKey": "Weight", "order": 2, "required": true, "min": 1.0, "max": 400.0},
      {"type": "double", "id": 50413, "title": "Height", "hint": "cm", "apiKey": "Height", "order": 3, "min": 30.0, "max": 250.0}]},
    {"type": "boolean", "id": 5042, "title": "Peripheral edema", "apiKey": "Edema", "order": 2},
    {"type": "integer", "id": 5043, "title": "Jugular venous pressure", "hint": "cm H2O", "apiKey": "JVP", "order": 3, "min": 0, "max": 30, "children": [
      {"type": "boolean", "id": 50431, "title": "Hepatojugular reflux", "hint": "When the pressure is raised", "apiKey": "HJR", "order": 1}]},
    {"type": "category", "id": 5044, "title": "Lung exam", "order": 4, "children": [
      {"type": "boolean", "id": 50441, "title": "Rales", "apiKey": "Rales", "order": 1},
      {"type": "boolean", "id": 50442, "title": "Pleural effusion", "apiKey": "PleuralEffusion", "order": 2}]}]},
  {"type": "category", "id": 600, "title": "Heart rhythm", "order": 3, "children": [
    {"type": "boolean", "id": 6011, "title": "Atrial fibrillation with rapid ventricular rate", "apiKey": "AFRVR", "order": 1},
    {"type": "boolean", "id": 6012, "title": "Sinus tachycardia", "apiKey": "SinusTachycardia", "order": 2}]},
  {"type": "category", "id": 800, "title": "Heart specialist", "order": 4, "children": [
    {"type": "boolean", "id": 801, "title": "Rate control therapy tried", "apiKey": "RateControl", "order": 1},
    {"type": "double", "id": 802, "title": "Ejection fraction", "hint": "%", "apiKey": "EF", "order": 2, "min": 5.0, "max": 90.0}]}
]
"""
