-- Database objects read and written by the central server's code (PostgreSQL).
-- Loaded by .ci/run into the database "prism": psql -d prism -f prism.sql
CREATE SCHEMA IF NOT EXISTS prism;
CREATE SCHEMA IF NOT EXISTS ig4;
CREATE SCHEMA IF NOT EXISTS scoop;
